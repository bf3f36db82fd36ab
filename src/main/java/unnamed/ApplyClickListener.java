/*
 * Starts saving from the apply button. A progress dialog is shown and a worker thread snapshots
 * captureLayout. When the dialog is dismissed, control passes to ResultDismissListener.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

/**
 * Does nothing until a background has been picked (backgroundPicked).
 */
public final class ApplyClickListener implements View.OnClickListener {
    final AddBackgroundActivity activity;

    public ApplyClickListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.backgroundPicked) {
            this.activity.dismissOverlays();

            AddBackgroundActivity activity = this.activity;
            RelativeLayout captureLayout = this.activity.captureLayout;
            // Cleared first, so a capture that fails on the worker thread leaves null behind, and
            // ResultDismissListener then skips the save.
            activity.capturedBitmap = null;
            String message = activity.getResources().getString(2131558613);
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(message);
            activity.progressDialog.setIndeterminate(false);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
            // BitmapCaptureRunnable dismisses progressDialog when it ends, which fires the dismiss
            // listener set just below.
            new Thread(new BitmapCaptureRunnable(activity, captureLayout)).start();
            activity.progressDialog.setOnDismissListener(new ResultDismissListener(activity));
        }
    }
}
