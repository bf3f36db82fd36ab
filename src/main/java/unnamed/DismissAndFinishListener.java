/*
 * Click handler that closes its dialog and then finishes the activity. The dialog is dismissed
 * first so it is not left showing while the activity goes away.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

public final class DismissAndFinishListener implements View.OnClickListener {
    final AddBackgroundActivity activity;
    final Dialog dialog;

    public DismissAndFinishListener(AddBackgroundActivity addBackgroundActivity, Dialog dialog) {
        this.activity = addBackgroundActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
