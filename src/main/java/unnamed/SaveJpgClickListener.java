package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

/**
 * Click listener that captures the toolbar layout as the watermark bitmap
 */
public final class SaveJpgClickListener implements View.OnClickListener {
    final Dialog dialog;
    final FeatherActivity activity;

    public SaveJpgClickListener(FeatherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Callback for the JPG with watermark click
     */
    public final void onClick(View view) {
        // The layout is visible only while its drawing cache is captured, then hidden again.
        activity.toolbarLayout.setVisibility(View.VISIBLE);
        activity.toolbarLayout.setDrawingCacheEnabled(true);
        // The capture must happen while the drawing cache is enabled.
        activity.watermarkBitmap = Bitmap.createBitmap(activity.toolbarLayout.getDrawingCache());
        activity.toolbarLayout.setDrawingCacheEnabled(false);
        activity.toolbarLayout.setVisibility(View.INVISIBLE);
        this.dialog.dismiss();
        activity.showSizeDialog();
        // saveEnabled false selects JPG output in PhotoSaveTask.
        activity.saveEnabled = false;
    }
}
