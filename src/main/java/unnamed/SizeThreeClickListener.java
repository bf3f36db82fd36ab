package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

/**
 * Click listener for the third size option
 */
public final class SizeThreeClickListener implements View.OnClickListener {
    final int width;
    final Dialog dialog;
    final int height;
    final FeatherActivity activity;

    public SizeThreeClickListener(FeatherActivity activity, Dialog dialog, int width, int height) {
        this.activity = activity;
        this.dialog = dialog;
        this.width = width;
        this.height = height;
    }

    /**
     * Callback for the third size click
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Same rule as the other options: the larger of the two sizes, ties give height.
        // customSizeEnabled is cleared after processImage.
        activity.processImage(width > height ? width : height);
        activity.customSizeEnabled = false;
    }
}
