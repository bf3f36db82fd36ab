/*
 * Click handler for a dialog button that closes the dialog but, unlike
 * DismissAndFinishClickListener, keeps the EraserActivity running.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;

//a dialog listener that only dismisses the dialog
public final class DismissDialogClickListener implements View.OnClickListener {
    final EraserActivity activity;
    final Dialog dialog;

    public DismissDialogClickListener(EraserActivity eraserActivity, Dialog dialog) {
        this.activity = eraserActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
