/*
 * Click handler that only dismisses the dialog it was built with and leaves the activity running,
 * unlike DismissAndFinishListener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

public final class DismissClickListener implements View.OnClickListener {
    final AddBackgroundActivity activity;
    final Dialog dialog;

    public DismissClickListener(AddBackgroundActivity addBackgroundActivity, Dialog dialog) {
        this.activity = addBackgroundActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
