package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;

/**
 * Runs on a worker thread. Decodes imageUri, fits it to screenWidth by canvasHeight, and adds a
 * transparent margin on each side. Any exception or OutOfMemoryError sets isSaving, which the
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
        int i;
        try {
            Uri uri = EraserActivity.imageUri;
            EraserActivity eraserActivity = this.activity;
            // The larger dimension limits decoding; 1080 wide by 1500 high gives 1500.
            if (eraserActivity.screenWidth > eraserActivity.canvasHeight) {
                i = eraserActivity.screenWidth;
            } else {
                i = eraserActivity.canvasHeight;
            }
            eraserActivity.cachedBitmap = ImageUtils.decodeScaledBitmap(uri, eraserActivity, i);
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
            activity.cachedBitmap = ImageUtils.scaleBitmap(activity.cachedBitmap, activity.screenWidth, activity.canvasHeight);

            EraserActivity eraserActivity2 = this.activity;

            if (eraserActivity2.cachedBitmap == null) {
                eraserActivity2.isSaving = true;
            } else {
                // Mutable copy taken before the margin is added. LoadCompleteListener draws it
                // again into the overlay and shader bitmaps.
                eraserActivity2.subjectBitmap = eraserActivity2.cachedBitmap.copy(eraserActivity2.cachedBitmap.getConfig(), true);
                // 42 dp margin. At density 3 this is 126 px per side, so a 1000x800 image becomes
                // 1252x1052.
                int dpToPx = ImageUtils.dpToPx(eraserActivity2, 42);
                // Size without the margin. LoadCompleteListener uses it to build bitmaps of
                // matching size.
                EraserActivity.targetWidth = eraserActivity2.cachedBitmap.getWidth();
                EraserActivity.targetHeight = eraserActivity2.cachedBitmap.getHeight();
                Bitmap createBitmap = Bitmap.createBitmap(eraserActivity2.cachedBitmap.getWidth() + dpToPx + dpToPx, eraserActivity2.cachedBitmap.getHeight() + dpToPx + dpToPx, eraserActivity2.cachedBitmap.getConfig());
                Canvas canvas = new Canvas(createBitmap);
                // 0 fills with fully transparent pixels, so the margin stays empty.
                canvas.drawColor(0);
                float f = (float) dpToPx;
                canvas.drawBitmap(eraserActivity2.cachedBitmap, f, f, null);
                eraserActivity2.cachedBitmap = createBitmap;

                if (activity.cachedBitmap.getWidth() > activity.screenWidth || activity.cachedBitmap.getHeight() > activity.canvasHeight || activity.cachedBitmap.getWidth() < activity.screenWidth && activity.cachedBitmap.getHeight() < activity.canvasHeight) {
                    activity.cachedBitmap = ImageUtils.scaleBitmap(activity.cachedBitmap, activity.screenWidth, activity.canvasHeight);
                }
            }
            // Keeps the dialog up at least one second.
            Thread.sleep(1000);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            this.activity.isSaving = true;
        }
        // Outside the try, so the dialog closes and the listener runs on failure too.
        this.dialog.dismiss();
    }
}
