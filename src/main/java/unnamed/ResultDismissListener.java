package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

/**
 * Second save stage. It proceeds only when the capture produced a bitmap; otherwise dismissal does
 * nothing.
 */
public final class ResultDismissListener implements DialogInterface.OnDismissListener {
    final AddBackgroundActivity activity;

    ResultDismissListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.capturedBitmap != null) {
            AddBackgroundActivity.backgroundBitmap = this.activity.capturedBitmap;
            // captureView is shown only long enough to snapshot it into overlayBitmap, then hidden
            // again.
            this.activity.captureView.setVisibility(View.VISIBLE);
            this.activity.captureView.setDrawingCacheEnabled(true);
            this.activity.overlayBitmap = Bitmap.createBitmap(this.activity.captureView.getDrawingCache());
            this.activity.captureView.setDrawingCacheEnabled(false);
            this.activity.captureView.setVisibility(View.INVISIBLE);
            String string = this.activity.getResources().getString(2131558634);
            this.activity.progressDialog = new ProgressDialog(this.activity);
            this.activity.progressDialog.setMessage(string);
            this.activity.progressDialog.setIndeterminate(false);
            this.activity.progressDialog.setCancelable(false);
            this.activity.progressDialog.show();
            new Thread(new SaveImageRunnable(this.activity)).start();
            // When SaveImageRunnable dismisses this dialog, ShareDismissListener runs next.
            this.activity.progressDialog.setOnDismissListener(new ShareDismissListener(this.activity));
        }
    }
}
