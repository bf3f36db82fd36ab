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
        activity.watermarkLayout.setVisibility(View.VISIBLE);
        activity.watermarkLayout.setDrawingCacheEnabled(true);
        // The capture must happen while the drawing cache is enabled.
        activity.watermarkBitmap = Bitmap.createBitmap(activity.watermarkLayout.getDrawingCache());
        activity.watermarkLayout.setDrawingCacheEnabled(false);
        activity.watermarkLayout.setVisibility(View.INVISIBLE);
        this.dialog.dismiss();
        activity.showSizeDialog();
        // saveAsPng false selects JPG output in PhotoSaveTask.
        activity.saveAsPng = false;
    }
}
