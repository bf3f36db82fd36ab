package unnamed;

import android.app.ProgressDialog;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;
import com.dravatra.background.remove.backgrounderaser.R;

import java.io.File;

/**
 * Runnable that writes the current image into a folder under the public DCIM directory, choosing
 * PNG or JPG from activity.saveAsPng, and dismisses the progress dialog.
 */
public final class PhotoSaveTask implements Runnable {
    final ProgressDialog progressDialog;
    final int targetWidth;
    final FeatherActivity activity;

    public PhotoSaveTask(FeatherActivity activity, int targetWidth, ProgressDialog progressDialog) {
        this.activity = activity;
        this.targetWidth = targetWidth;
        this.progressDialog = progressDialog;
    }

    public final void run() {
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Background_eraser_photo");
            // Only when the folder is absent and mkdirs fails is nothing written; the user then
            // sees a toast (shown on the UI thread), the dialog closes and the method returns.
            if (!file.exists() && !file.mkdirs()) {
                Log.d("", "Can't create directory to save image.");
                activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.failed_to_save_image),
                        Toast.LENGTH_LONG).show());
                progressDialog.dismiss();
                return;
            }
            // The name carries the current time in milliseconds, e.g. Photo_<millis>.png.
            String name = "Photo_" + System.currentTimeMillis();
            if (activity.saveAsPng) {
                name += ".png";
            } else {
                name += ".jpg";
            }
            // Stored on the activity so FeatherSaveDismissListener can pass it to ShareActivity.
            activity.outputPath = file.getPath() + File.separator + name;
            file = new File(activity.outputPath);
            if (activity.saveAsPng) {
                activity.savePngImage(file, this.targetWidth);
                progressDialog.dismiss();
            } else {
                activity.saveJpgImage(file, this.targetWidth);
                progressDialog.dismiss();
            }
            Thread.sleep(1000);
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog closes on a failure too; saveCompleted stays false, so the dismiss
            // listener reports it.
            progressDialog.dismiss();
        }
    }
}
