/*
 * Applies a new colour threshold when the slider is released and then reruns the flood fill;
 * progress changes on their own do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.dravatra.background.remove.backgrounderaser.DrawingView;
import com.dravatra.background.remove.backgrounderaser.EraserActivity;

public final class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EraserActivity activity;

    public ThresholdSeekBarListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.activity.drawingView != null) {
            // Progress is shifted by 10, so 20 gives threshold 30; FloodFillTask then accepts
            // pixels whose red, green and blue each differ by at most that much.
            this.activity.drawingView.setThreshold(seekBar.getProgress() + 10);
            DrawingView drawingView = this.activity.drawingView;
            if (!(drawingView.sourceBitmap == null || drawingView.isFilling)) {
                // isFilling blocks a second fill until FloodFillTask.onPostExecute clears it, and
                // no fill starts without a source bitmap.
                drawingView.isFilling = true;
                new FloodFillTask(drawingView, DrawingView.defaultFillColor).execute(new Void[0]);
            }
        }
    }
}
