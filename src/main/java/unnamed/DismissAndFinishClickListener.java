package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;

//a dialog listener that dismisses the dialog and finishes the activity
public final class DismissAndFinishClickListener implements View.OnClickListener {
    final EraserActivity activity;
    final Dialog dialog;

    //this is constructor
    public DismissAndFinishClickListener(EraserActivity eraserActivity, Dialog dialog) {
        this.activity = eraserActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissed first so the dialog is not left showing while the activity finishes.
        this.dialog.dismiss();
        this.activity.finish();
    }
}
