/*
 * Click handler that starts a crop. It shows a non-cancelable progress dialog, stores it on the
 * activity for CropImageTask to dismiss, and runs that task on a new thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.CropActivity;

public final class CropStartListener implements View.OnClickListener {

    final CropActivity activity;

    public CropStartListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CropActivity cropActivity = this.activity;

        String message = cropActivity.getResources().getString(2131558613);

        cropActivity.progressDialog = new ProgressDialog(cropActivity);
        cropActivity.progressDialog.setMessage(message);
        cropActivity.progressDialog.setIndeterminate(false);
        cropActivity.progressDialog.setCancelable(false);
        cropActivity.progressDialog.show();

        new Thread(new CropImageTask(cropActivity)).start();
        // The listener is attached after the thread starts, and it finishes the activity when the
        // dialog is dismissed.
        cropActivity.progressDialog.setOnDismissListener(new CropDismissListener(cropActivity));
    }
}
