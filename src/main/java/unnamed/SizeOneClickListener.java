package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

/**
 * Click listener for the first size option
 */
public final class SizeOneClickListener implements View.OnClickListener {
    final int sizeA;
    final Dialog dialog;
    final int sizeB;
    final FeatherActivity activity;

    public SizeOneClickListener(FeatherActivity activity, Dialog dialog, int sizeA, int sizeB) {
        this.activity = activity;
        this.dialog = dialog;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    /**
     * Callback for the first size click
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The larger of the two sizes is used, e.g. 1080 and 1920 give 1920; ties give sizeB.
        // originalSizeEnabled is cleared only afterwards.
        activity.processImage(sizeA > sizeB ? sizeA : sizeB);
        activity.originalSizeEnabled = false;
    }
}
