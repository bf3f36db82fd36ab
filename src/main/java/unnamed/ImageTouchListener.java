package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that moves the view it is set on with the finger while touchEnabled is on.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public boolean touchEnabled;
    private float lastX;
    private float lastY;

    public ImageTouchListener() {
    }

    /**
     * Raw screen coordinates are used, since the view's own coordinates move with the view.
     */
    public final boolean onTouch(View view, MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
            view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
