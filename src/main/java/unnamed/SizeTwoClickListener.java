package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

/**
 * Click listener for the second size option
 */
public final class SizeTwoClickListener implements View.OnClickListener {
    final int sizeA;
    final Dialog dialog;
    final int sizeB;
    final FeatherActivity activity;

    public SizeTwoClickListener(FeatherActivity activity, Dialog dialog, int sizeA, int sizeB) {
        this.activity = activity;
        this.dialog = dialog;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    /**
     * Callback for the second size click
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Same rule as the first option: 720 and 1280 give 1280, and ties give sizeB.
        // scaledSizeEnabled is cleared after processImage.
        activity.processImage(sizeA > sizeB ? sizeA : sizeB);
        activity.scaledSizeEnabled = false;
    }
}
