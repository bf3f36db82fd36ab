/*
 * Turns vertical touches on the checkered alpha strip into the picker's alpha value, moves the
 * alpha cursor to match, and repaints the new-colour swatch with that alpha.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class AlphaTouchListener implements View.OnTouchListener {

    final AmbilWarnaDialog picker;

    AlphaTouchListener(AmbilWarnaDialog ambilWarnaDialog) {
        this.picker = ambilWarnaDialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Down, move and up all update the value; any other action is left unconsumed.
        if (event.getAction() != MotionEvent.ACTION_MOVE &&
                event.getAction() != MotionEvent.ACTION_DOWN &&
                event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        float y = event.getY();
        if (y < 0.f) y = 0.f;
        if (y > this.picker.alphaCheckered.getMeasuredHeight())
            y = this.picker.alphaCheckered.getMeasuredHeight() - 0.001f;
        // Top of the strip is opaque and bottom is transparent. For example, with a height of 200
        // and y of 100, this gives 255 - 127.5, which rounds to 128.
        int newAlpha = Math.round(255.f - ((255.f / this.picker.alphaCheckered.getMeasuredHeight()) * y));
        this.picker.alpha = newAlpha;

        // update view
        this.picker.positionAlphaCursor();
        int currentColor = AmbilWarnaDialog.getCurrentColor(this.picker);
        // The swatch takes the current RGB with the alpha just chosen in the top byte.
        this.picker.newColor.setBackgroundColor((this.picker.alpha << 24) | (currentColor & 0x00ffffff));

        return true;
    }
}
