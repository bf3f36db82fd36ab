package unnamed;

import android.content.DialogInterface;

import com.dravatra.background.remove.backgrounderaser.FilterImageview;

/**
 * Dialog dismiss listener for showing preview
 */
public final class PreviewDismissListener implements DialogInterface.OnDismissListener {
    final FilterImageview view;

    public PreviewDismissListener(FilterImageview view) {
        this.view = view;
    }

    /**
     * callback for preview
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        // filteredBitmap is null if FilterTask never produced a result; the current image is then
        // kept.
        if (view.filteredBitmap != null)
            view.setImageBitmap(view.filteredBitmap);
    }
}
