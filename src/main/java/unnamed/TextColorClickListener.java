/*
 * A click opens a colour picker dialog seeded with the activity's current text colour; OK hands
 * the picked colour to the activity, and cancel changes nothing.
 */
package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.TextActivity;

/**
 * Opens the colour picker at the text's colour; OK applies the chosen one.
 */
public final class TextColorClickListener implements View.OnClickListener, ColorPickerListener {
    final TextActivity activity;

    public TextColorClickListener(TextActivity textActivity) {
        this.activity = textActivity;
    }

    @Override
    public final void onClick(View view) {
        // Each click builds a new dialog with this object as its listener, so OK comes back to
        // onOk.
        new AmbilWarnaDialog(this.activity, this.activity.state.textColor, this).dialog.show();
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        this.activity.setTextColor(color);
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }
}
