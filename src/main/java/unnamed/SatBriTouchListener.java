/*
 * Turns touches on the picker's saturation/brightness square into the picker's hsv saturation and
 * brightness, then moves the cursor, repaints the new-colour swatch and refreshes the overlay.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class SatBriTouchListener implements View.OnTouchListener {

    final AmbilWarnaDialog picker;

    SatBriTouchListener(AmbilWarnaDialog ambilWarnaDialog) {
        this.picker = ambilWarnaDialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only down, move and up are handled; any other action returns false, so the event is not
        // consumed.
        if (event.getAction() != MotionEvent.ACTION_MOVE &&
                event.getAction() != MotionEvent.ACTION_DOWN &&
                event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // x and y are clamped to the square; saturation grows to the right, brightness upwards.
        float x = Math.max(0.f, Math.min(event.getX(), this.picker.satBriView.getMeasuredWidth()));
        float y = Math.max(0.f, Math.min(event.getY(), this.picker.satBriView.getMeasuredHeight()));
        // For a width of 200 and x of 50, saturation is 0.25; y of 0 gives brightness 1.
        this.picker.hsv[1] = x / this.picker.satBriView.getMeasuredWidth();
        this.picker.hsv[2] = 1.f - y / this.picker.satBriView.getMeasuredHeight();

        // update view
        this.picker.positionSatBriCursor();
        this.picker.newColor.setBackgroundColor(AmbilWarnaDialog.getCurrentColor(this.picker));
        AmbilWarnaDialog.updateOverlay(this.picker);

        return true;
    }
}
