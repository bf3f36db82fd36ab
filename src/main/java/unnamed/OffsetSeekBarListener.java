/*
 * Turns slider movement into a drawing offset for the DrawingView and redraws it at once.
 */
package unnamed;

import android.widget.SeekBar;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;

public final class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EraserActivity activity;

    public OffsetSeekBarListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made before drawingView exists are ignored.
        if (this.activity.drawingView != null) {
            // Progress is shifted by 150, so 0 gives -150, 150 gives 0 and 200 gives 50.
            this.activity.drawingView.setOffset(progress - 150);
            this.activity.drawingView.invalidate();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
