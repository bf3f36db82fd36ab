/*
 * Turns vertical touches on the hue strip into hsv[0]. It then refreshes the saturation/brightness
 * square, the hue cursor, the new-colour swatch and the alpha gradient, in that order.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import yuku.ambilwarna.HueSetter;

final class HueTouchListener implements View.OnTouchListener {

    final AmbilWarnaDialog picker;

    HueTouchListener(AmbilWarnaDialog ambilWarnaDialog) {
        this.picker = ambilWarnaDialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_MOVE &&
                event.getAction() != MotionEvent.ACTION_DOWN &&
                event.getAction() != MotionEvent.ACTION_UP
                ) {
            return false;
        }
        float y = event.getY();
        if (y < 0.f) y = 0.f;
        // Keeps y inside the strip so the hue stays within 0..360.
        if (y > this.picker.hueView.getMeasuredHeight())
            y = this.picker.hueView.getMeasuredHeight() - 0.001f;
        // For example, with a height of 360 and y of 90, the hue is 360 - 90 = 270; y of 0 gives
        // 360.
        float hue = 360.f - 360.f / this.picker.hueView.getMeasuredHeight() * y;
        // Hue 360 is the same as 0, so the stored hue stays in the range 0 to under 360.
        if (hue == 360.f) hue = 0.f;
        this.picker.hsv[0] = hue;

        // update view
        HueSetter.setHue(this.picker.satBriView, this.picker.hsv[0]);
        this.picker.positionHueCursor();
        this.picker.newColor.setBackgroundColor(AmbilWarnaDialog.getCurrentColor(this.picker));
        // The alpha overlay gradient uses the current colour, so it must follow the new hue.
        AmbilWarnaDialog.updateOverlay(this.picker);

        return true;
    }
}
