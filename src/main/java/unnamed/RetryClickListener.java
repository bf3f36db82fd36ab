/*
 * Handles the yes button of the failed-save alert from FeatherSaveDismissListener by reopening the
 * size dialog on that listener's activity, so another save can start.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

/**
 * Click listener for Retry
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
    final FeatherSaveDismissListener parent;

    RetryClickListener(FeatherSaveDismissListener parent) {
        this.parent = parent;
    }

    /**
     * Callback for alert click
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void onClick(DialogInterface dialogInterface, int which) {
        parent.activity.showSizeDialog();
    }
}
