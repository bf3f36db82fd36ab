package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;

/**
 * Click listener for Retry
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
    final ShareDismissListener2 parent;

    RetryClickListener(ShareDismissListener2 parent) {
        this.parent = parent;
    }

    /**
     * Callback for alert click
     */
    @TargetApi(23)
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Retrying reopens the size dialog, so the user picks a size and saves again.
        parent.activity.showSizeDialog();
    }
}
