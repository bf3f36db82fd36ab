/*
 * Starts loading the image passed in the activity's intent. It sets the tiled canvas background,
 * records the intent data as imageUri, clears loadFailed, shows a non-cancelable progress dialog
 * and runs ImageLoadRunnable on a new thread. That runnable dismisses the dialog, and
 * LoadCompleteListener then builds the views.
 */
package unnamed;

import android.app.ProgressDialog;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;
import com.dravatra.background.remove.backgrounderaser.R;

public final class LoadImageRunnable implements Runnable {
    final EraserActivity activity;

    public LoadImageRunnable(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.backgroundView.setImageBitmap(ImageUtils.createTiledBitmap(this.activity, R.drawable.bg_canvas, this.activity.screenWidth, this.activity.canvasHeight));
        EraserActivity.backgroundBitmap = ImageUtils.createPatternBackground(this.activity, R.drawable.bg_canvas);

        EraserActivity.imageUri = this.activity.getIntent().getData();

        // Reset here so that a failure from a previous load does not carry over.
        activity.loadFailed = false;
        String message = activity.getResources().getString(R.string.wait_screen_loading);
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(new ImageLoadRunnable(activity, progressDialog)).start();
        progressDialog.setOnDismissListener(new LoadCompleteListener(activity));
    }
}
