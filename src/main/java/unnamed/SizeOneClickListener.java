package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

/**
 * Click listener for the first size option
 */
public final class SizeOneClickListener implements View.OnClickListener {
    final int width;
    final Dialog dialog;
    final int height;
    final FeatherActivity activity;

    public SizeOneClickListener(FeatherActivity activity, Dialog dialog, int width, int height) {
        this.activity = activity;
        this.dialog = dialog;
        this.width = width;
        this.height = height;
    }

    /**
     * Callback for the first size click
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The larger of the two sizes is used, e.g. 1080 and 1920 give 1920; ties give height.
        // originalSizeEnabled is cleared only afterwards.
        activity.processImage(width > height ? width : height);
        activity.originalSizeEnabled = false;
    }
}
