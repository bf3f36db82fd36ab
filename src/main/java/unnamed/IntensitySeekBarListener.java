/*
 * Reacts to the edge-intensity slider only when the user lifts their finger, not on every step of
 * the progress. A value of 0 shows the unprocessed mask; any other value reprocesses the mask at
 * that level.
 */
package unnamed;

import android.widget.SeekBar;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;
import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

/**
 * Listener for edge intensity change
 */
public final class IntensitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FeatherActivity activity;

    public IntensitySeekBarListener(FeatherActivity activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Callback for intensity changed
     */
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // At 0 no effect is run: the mask bitmap itself becomes the static originalBitmap and is
        // shown directly.
        if (seekBar.getProgress() == 0) {
            FeatherActivity.originalBitmap = EraserActivity.maskBitmap;
            activity.imageView.setImageBitmap(FeatherActivity.originalBitmap);
        } else {
            // Each release starts again from maskBitmap, so levels never build on an earlier
            // result.
            activity.processBitmap(EraserActivity.maskBitmap, seekBar.getProgress());
        }
    }
}
