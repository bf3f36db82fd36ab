package unnamed;

import android.content.DialogInterface;

/**
 * Back or a tap outside the picker counts as cancel.
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final AmbilWarnaDialog picker;

    DialogCancelListener(AmbilWarnaDialog ambilWarnaDialog) {
        this.picker = ambilWarnaDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.picker.listener != null) {
            this.picker.listener.onCancel(this.picker);
        }
    }
}
