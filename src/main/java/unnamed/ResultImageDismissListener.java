/*
 * Shows the bitmap that a background task left in slot 0 of the shared results array once its
 * progress dialog closes. The bitmap also becomes the static FeatherActivity.originalBitmap, the
 * image other code reads as the current result.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

/**
 * Dismiss listener to show result
 */
public final class ResultImageDismissListener implements DialogInterface.OnDismissListener {
    final Bitmap[] results;
    final FeatherActivity activity;

    public ResultImageDismissListener(FeatherActivity activity, Bitmap[] results) {
        this.activity = activity;
        this.results = results;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        // Set bitmap to image view
        FeatherActivity.originalBitmap = this.results[0];
        activity.imageView.setImageBitmap(FeatherActivity.originalBitmap);
    }
}
