/*
 * Worker-thread step that copies a layout's drawing cache into capturedBitmap, waits one second,
 * then dismisses the progress dialog. Any exception is swallowed and leaves capturedBitmap null,
 * and the dismissal still happens.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

public final class BitmapCaptureRunnable implements Runnable {
    final AddBackgroundActivity activity;
    final RelativeLayout layout;

    BitmapCaptureRunnable(AddBackgroundActivity addBackgroundActivity, RelativeLayout layout) {
        this.activity = addBackgroundActivity;
        this.layout = layout;
    }

    @Override
    public final void run() {
        try {
            this.layout.setDrawingCacheEnabled(true);
            this.activity.capturedBitmap = Bitmap.createBitmap(this.layout.getDrawingCache());
            this.layout.setDrawingCacheEnabled(false);
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        // Sits outside the try, so the dialog closes and its dismiss listener runs whether or not
        // the capture worked.
        this.activity.progressDialog.dismiss();
    }
}
