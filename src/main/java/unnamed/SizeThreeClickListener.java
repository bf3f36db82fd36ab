package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

/**
 * Click listener for the third size option
 */
public final class SizeThreeClickListener implements View.OnClickListener {
    final int sizeA;
    final Dialog dialog;
    final int sizeB;
    final FeatherActivity activity;

    public SizeThreeClickListener(FeatherActivity activity, Dialog dialog, int sizeA, int sizeB) {
        this.activity = activity;
        this.dialog = dialog;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    /**
     * Callback for the third size click
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Same rule as the other options: the larger of the two sizes, ties give sizeB.
        // customSizeEnabled is cleared after processImage.
        activity.processImage(sizeA > sizeB ? sizeA : sizeB);
        activity.customSizeEnabled = false;
    }
}
