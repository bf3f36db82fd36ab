/*
 * Worker-thread step that builds the final image, writes it as a PNG under the DCIM
 * Background_eraser_photo folder and dismisses the progress dialog. It reads the static
 * backgroundBitmap and the activity's watermarkBitmap, both set before it started. It leaves
 * savedImagePath set on success and null on failure, for ShareDismissListener to read after the
 * dismissal.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;
import com.dravatra.background.remove.backgrounderaser.R;

import java.io.File;
import java.io.FileOutputStream;

public final class SaveImageRunnable implements Runnable {
    final AddBackgroundActivity activity;

    SaveImageRunnable(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final void run() {
        try {
            Bitmap resultBitmap;
            // With isAdsDisabled the background is saved alone. Otherwise watermarkBitmap is stamped
            // into the bottom-right corner.
            if (this.activity.prefs.getBoolean("isAdsDisabled", false)) {
                resultBitmap = AddBackgroundActivity.backgroundBitmap;
            } else {
                Bitmap background = AddBackgroundActivity.backgroundBitmap;
                Bitmap overlay = this.activity.watermarkBitmap;
                // The result takes the background's size and pixel config, so the watermark never
                // enlarges the canvas.
                resultBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
                float backgroundWidth = background.getWidth();
                float backgroundHeight = background.getHeight();
                float overlayWidth = overlay.getWidth();
                float overlayHeight = overlay.getHeight();
                float widthToHeightRatio = overlayWidth / overlayHeight;
                float heightToWidthRatio = overlayHeight / overlayWidth;
                // Only an oversized watermark is shrunk, and it keeps its aspect ratio: a 900 by
                // 150 watermark on a 600 by 800 background becomes 600 by 100.
                if (overlayWidth > backgroundWidth) {
                    overlay = Bitmap.createScaledBitmap(overlay, (int) backgroundWidth, (int) (heightToWidthRatio * backgroundWidth), false);
                } else if (overlayHeight > backgroundHeight) {
                    overlay = Bitmap.createScaledBitmap(overlay, (int) (widthToHeightRatio * backgroundHeight), (int) backgroundHeight, false);
                }
                Canvas canvas = new Canvas(resultBitmap);
                canvas.drawBitmap(background, 0.0f, 0.0f, null);
                // Anchored bottom-right, so in the example above the watermark lands at x 0, y
                // 700.
                canvas.drawBitmap(overlay, background.getWidth() - overlay.getWidth(), background.getHeight() - overlay.getHeight(), null);
            }
            // watermarkBitmap is recycled on both branches once merging is done.
            this.activity.watermarkBitmap.recycle();
            File savedPhotosDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Background_eraser_photo");
            if (savedPhotosDirectory.exists() || savedPhotosDirectory.mkdirs()) {
                // The millisecond timestamp gives each save its own file name.
                String savedPhotoFileName = "Photo_" + System.currentTimeMillis() + ".png";
                this.activity.savedImagePath = savedPhotosDirectory.getPath() + File.separator + savedPhotoFileName;
                File savedPhotoFile = new File(this.activity.savedImagePath);
                try {
                    if (!savedPhotoFile.exists()) {
                        savedPhotoFile.createNewFile();
                    }
                    try (FileOutputStream out = new FileOutputStream(savedPhotoFile)) {
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    }
                    resultBitmap.recycle();
                    // Asks the media scanner to index the new file so it shows up in gallery apps.
                    this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedPhotoFile)));
                } catch (Exception e) {
                    e.printStackTrace();
                    // No path is left, so ShareDismissListener opens nothing.
                    this.activity.savedImagePath = null;
                    this.activity.runOnUiThread(() -> Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.failed_to_save_image), Toast.LENGTH_LONG).show());
                }
                // The dialog is dismissed even if writing failed; the share step opens only with a
                // saved path.
                Thread.sleep(1000);
                // progressDialog here is the one ResultDismissListener created, so dismissing it
                // triggers ShareDismissListener.
                this.activity.progressDialog.dismiss();
                return;
            }
            // Reached only when the folder neither exists nor can be created.
            Log.d("", "Can't create directory to save image.");
            // Runs on the UI thread: a Toast made on this worker thread throws and never shows.
            this.activity.runOnUiThread(() -> Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131558520), Toast.LENGTH_LONG).show());
            // Closed with no path, so the screen is free again and nothing opens.
            this.activity.savedImagePath = null;
            this.activity.progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
