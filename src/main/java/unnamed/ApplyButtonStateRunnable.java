/*
 * Applies a captured button state in one pass: background resource, enabled flag and the number
 * shown in the label. All values are fixed at construction, so running it later, such as on the UI
 * thread, shows the state from the moment it was built.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;

public final class ApplyButtonStateRunnable implements Runnable {
    final EraserActivity activity;
    final ImageView button;
    final int backgroundRes;
    final boolean enabled;
    final TextView label;
    final int value;

    public ApplyButtonStateRunnable(EraserActivity eraserActivity, ImageView button, int backgroundRes, boolean enabled, TextView label, int value) {
        this.activity = eraserActivity;
        this.button = button;
        this.backgroundRes = backgroundRes;
        this.enabled = enabled;
        this.label = label;
        this.value = value;
    }

    @Override
    public final void run() {
        this.button.setBackgroundResource(this.backgroundRes);
        this.button.setEnabled(this.enabled);
        // The value is shown as decimal text, so 3 becomes "3".
        this.label.setText(String.valueOf(this.value));

    }
}
