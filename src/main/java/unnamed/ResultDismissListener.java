/*
 * Second stage of saving, run when the capture dialog closes. If a capture exists, it becomes the
 * shared static backgroundBitmap, the watermark is snapshotted, and a new progress dialog covers
 * SaveImageRunnable on a worker thread. Closing that dialog then leads to ShareDismissListener.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

public final class ResultDismissListener implements DialogInterface.OnDismissListener {
    final AddBackgroundActivity activity;

    ResultDismissListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A null capture means BitmapCaptureRunnable failed, so the dialog just closes and nothing
        // is saved.
        if (this.activity.capturedBitmap != null) {
            AddBackgroundActivity.backgroundBitmap = this.activity.capturedBitmap;
            // watermarkView is shown only long enough to snapshot it into watermarkBitmap, then
            // hidden again.
            this.activity.watermarkView.setVisibility(View.VISIBLE);
            this.activity.watermarkView.setDrawingCacheEnabled(true);
            this.activity.watermarkBitmap = Bitmap.createBitmap(this.activity.watermarkView.getDrawingCache());
            this.activity.watermarkView.setDrawingCacheEnabled(false);
            this.activity.watermarkView.setVisibility(View.INVISIBLE);
            String message = this.activity.getResources().getString(2131558634);
            // The field is replaced so that SaveImageRunnable dismisses this new dialog rather
            // than the finished capture dialog.
            this.activity.progressDialog = new ProgressDialog(this.activity);
            this.activity.progressDialog.setMessage(message);
            this.activity.progressDialog.setIndeterminate(false);
            this.activity.progressDialog.setCancelable(false);
            this.activity.progressDialog.show();
            new Thread(new SaveImageRunnable(this.activity)).start();
            this.activity.progressDialog.setOnDismissListener(new ShareDismissListener(this.activity));
        }
    }
}
