/*
 * Produces the bitmaps the eraser screen starts from, then hands control back through the progress
 * dialog. It writes cachedBitmap (the padded working image), subjectBitmap (an unpadded copy) and
 * the static targetWidth and targetHeight on the activity. It then dismisses the dialog, so that
 * the dismiss listener can build the views from those fields.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;

/**
 * Runs on a worker thread. Decodes imageUri, fits it to screenWidth by canvasHeight, and adds a
 * transparent margin on each side. Any exception or OutOfMemoryError sets loadFailed, which the
 * dismiss listener treats as failure.
 */
public final class ImageLoadRunnable implements Runnable {
    final EraserActivity activity;
    final ProgressDialog dialog;

    ImageLoadRunnable(EraserActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        // maxSize is the larger of the two bounds, e.g. 1080 by 1500 gives 1500, and it is passed
        // as the size limit to decodeScaledBitmap.
        int maxSize;
        try {
            Uri uri = EraserActivity.imageUri;
            if (activity.screenWidth > activity.canvasHeight) {
                maxSize = activity.screenWidth;
            } else {
                maxSize = activity.canvasHeight;
            }
            activity.cachedBitmap = ImageUtils.decodeScaledBitmap(uri, activity, maxSize);
            // builder only collects sizes for the log lines and has no effect on the bitmaps.
            StringBuilder builder = new StringBuilder();
            builder.append(this.activity.cachedBitmap.getWidth());
            builder.append(" ");
            builder.append(this.activity.screenWidth);
            builder.append(" Resizing Image ");


            if (activity.cachedBitmap.getWidth() <= activity.screenWidth && activity.cachedBitmap.getHeight() <= activity.canvasHeight) {
                builder.append(false);
                builder.append(" ");
                builder.append(activity.cachedBitmap.getHeight());
                builder.append(" ");
                builder.append(activity.canvasHeight);
                Log.i("texting", builder.toString());
                // Inside this branch the image already fits, so this test passes only when the
                // image is smaller on both sides, e.g. 500 by 700 within 1080 by 1500, and it is
                // then scaled to the bounds.
                if (activity.cachedBitmap.getWidth() > activity.screenWidth || activity.cachedBitmap.getHeight() > activity.canvasHeight || activity.cachedBitmap.getWidth() < activity.screenWidth && activity.cachedBitmap.getHeight() < activity.canvasHeight) {
                    activity.cachedBitmap = ImageUtils.scaleBitmap(activity.cachedBitmap, activity.screenWidth, activity.canvasHeight);
                }
            }


            builder.append(true);
            builder.append(" ");
            builder.append(activity.cachedBitmap.getHeight());
            builder.append(" ");
            builder.append(activity.canvasHeight);
            Log.i("texting", builder.toString());
            // Every decoded image is fitted to screenWidth by canvasHeight here; the null check
            // below turns a missing result into a failed load.
            activity.cachedBitmap = ImageUtils.scaleBitmap(activity.cachedBitmap, activity.screenWidth, activity.canvasHeight);

            if (activity.cachedBitmap == null) {
                activity.loadFailed = true;
            } else {
                // subjectBitmap keeps a mutable copy of the fitted image without padding;
                // LoadCompleteListener draws it into the overlay and shader bitmaps.
                activity.subjectBitmap = activity.cachedBitmap.copy(activity.cachedBitmap.getConfig(), true);
                int margin = ImageUtils.dpToPx(activity, 42);
                // targetWidth and targetHeight record the size before padding, so
                // LoadCompleteListener can rebuild bitmaps with the same margin around them.
                EraserActivity.targetWidth = activity.cachedBitmap.getWidth();
                EraserActivity.targetHeight = activity.cachedBitmap.getHeight();
                // The padded bitmap is larger by two margins on each axis, e.g. a 1000 by 1400
                // image with a 100 px margin gives 1200 by 1600, and the image is drawn at
                // (margin, margin).
                Bitmap paddedBitmap = Bitmap.createBitmap(activity.cachedBitmap.getWidth() + margin + margin, activity.cachedBitmap.getHeight() + margin + margin, activity.cachedBitmap.getConfig());
                Canvas canvas = new Canvas(paddedBitmap);
                // The margin stays fully transparent.
                canvas.drawColor(Color.TRANSPARENT);
                float offset = (float) margin;
                canvas.drawBitmap(activity.cachedBitmap, offset, offset, null);
                activity.cachedBitmap = paddedBitmap;

                // Padding can push the image past the bounds, as in that example against a 1080 by
                // 1500 area, so it is fitted again.
                if (activity.cachedBitmap.getWidth() > activity.screenWidth || activity.cachedBitmap.getHeight() > activity.canvasHeight || activity.cachedBitmap.getWidth() < activity.screenWidth && activity.cachedBitmap.getHeight() < activity.canvasHeight) {
                    activity.cachedBitmap = ImageUtils.scaleBitmap(activity.cachedBitmap, activity.screenWidth, activity.canvasHeight);
                }
            }
            // The dialog stays up at least one more second before it is dismissed.
            Thread.sleep(1000);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            this.activity.loadFailed = true;
        }
        // Dismissal runs in every case, so the dismiss listener always gets to check loadFailed.
        this.dialog.dismiss();
    }
}
