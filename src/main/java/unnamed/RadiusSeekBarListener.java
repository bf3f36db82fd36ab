/*
 * Sets the DrawingView's radius from the slider on every change and redraws immediately; touch
 * start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;

public final class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    //this listener processes radius of eraser

    final EraserActivity activity;

    public RadiusSeekBarListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignored until drawingView has been created.
        if (this.activity.drawingView != null) {
            // The offset of 2 means progress 0 gives radius 2 and progress 18 gives 20.
            this.activity.drawingView.setRadius(progress + 2);
            this.activity.drawingView.invalidate();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
