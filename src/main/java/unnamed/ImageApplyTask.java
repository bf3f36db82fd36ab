/*
 * Loads the preview background and the current result into the FeatherActivity views. The
 * background is a tiled bitmap built from a resource and sized to the display width and available
 * height. The main image view gets the static originalBitmap. If any exception or error occurs, a
 * toast is shown and the activity is closed.
 */
package unnamed;

import android.widget.Toast;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;
import com.dravatra.background.remove.backgrounderaser.R;

/**
 * Runnable for applying image
 */
public final class ImageApplyTask implements Runnable {
    final int bitmapResId;
    final FeatherActivity activity;

    public ImageApplyTask(FeatherActivity activity, int bitmapResId) {
        this.activity = activity;
        this.bitmapResId = bitmapResId;
    }

    /**
     * Callback to run image
     */
    public final void run() {
        try {
            // The tiled bitmap is sized to displayWidth by availableHeight, so both fields must
            // already be set when this runs.
            activity.previewImageView.setImageBitmap(ImageUtils.createTiledBitmap(activity, bitmapResId, activity.displayWidth, activity.availableHeight));
            activity.imageView.setImageBitmap(FeatherActivity.originalBitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.failed_to_open_image),
                    Toast.LENGTH_SHORT).show();
            activity.finish();
        } catch (Error er) {
            er.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.failed_to_open_image),
                    Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
