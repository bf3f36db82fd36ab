package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

/**
 * Click listener for the second size option
 */
public final class SizeTwoClickListener implements View.OnClickListener {
    final int width;
    final Dialog dialog;
    final int height;
    final FeatherActivity activity;

    public SizeTwoClickListener(FeatherActivity activity, Dialog dialog, int width, int height) {
        this.activity = activity;
        this.dialog = dialog;
        this.width = width;
        this.height = height;
    }

    /**
     * Callback for the second size click
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Same rule as the first option: 720 and 1280 give 1280, and ties give height.
        // scaledSizeEnabled is cleared after processImage.
        activity.processImage(width > height ? width : height);
        activity.scaledSizeEnabled = false;
    }
}
