/*
 * Connects the picker's OK button to its listener. With no listener set, the click reports
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * OK hands the current colour to the picker's listener.
 */
final class OkClickListener implements DialogInterface.OnClickListener {

    final AmbilWarnaDialog picker;

    OkClickListener(AmbilWarnaDialog ambilWarnaDialog) {
        this.picker = ambilWarnaDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.picker.listener != null) {
            // The colour is read when the click happens, so it reflects the cursor's latest
            // position.
            this.picker.listener.onOk(this.picker, AmbilWarnaDialog.getCurrentColor(this.picker));
        }
    }
}
