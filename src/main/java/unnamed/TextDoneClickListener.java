package unnamed;

import android.app.Activity;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.TextActivity;

/**
 * Returns the edited text, font and colour to the screen that started the editor.
 */
public final class TextDoneClickListener implements View.OnClickListener {
    final TextActivity activity;

    public TextDoneClickListener(TextActivity textActivity) {
        this.activity = textActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setResult(Activity.RESULT_OK, this.activity.buildResult());
        this.activity.finish();
    }
}
