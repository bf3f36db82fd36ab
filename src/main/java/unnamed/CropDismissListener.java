/*
 * Dismiss listener that finishes the crop activity when its dialog closes; CropStartListener
 * attaches it to the progress dialog that CropImageTask dismisses.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravatra.background.remove.backgrounderaser.CropActivity;

final class CropDismissListener implements DialogInterface.OnDismissListener {
    final CropActivity activity;

    CropDismissListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
