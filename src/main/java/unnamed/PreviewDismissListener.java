package unnamed;

import android.content.DialogInterface;

import com.dravatra.background.remove.backgrounderaser.FilterImageview;

/**
 * Dialog dismiss listener for showing preview
 */
public final class PreviewDismissListener implements DialogInterface.OnDismissListener {
    final FilterImageview view;

    public PreviewDismissListener(FilterImageview imageview_) {
        this.view = imageview_;
    }

    /**
     * callback for preview
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        // overlayBitmap is null if FilterTask never produced a result; the current image is then
        // kept.
        if (view.overlayBitmap != null)
            view.setImageBitmap(view.overlayBitmap);
    }
}
