package unnamed;

import android.content.DialogInterface;

/**
 * Cancel tells the picker's listener that no colour was chosen.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

    final AmbilWarnaDialog picker;

    CancelClickListener(AmbilWarnaDialog ambilWarnaDialog) {
        this.picker = ambilWarnaDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.picker.listener != null) {
            this.picker.listener.onCancel(this.picker);
        }
    }
}
