package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;

/**
 * The canvas's listener for the move/zoom tool: two fingers pinch and move it through
 * TransformGestureListener, one finger drags it. Inactive, it leaves every touch alone.
 */
public final class MoveZoomTouchListener implements View.OnTouchListener {
    public boolean active;
    GestureEvent gesture;
    float lastX;
    float lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!active) {
            return false;
        }
        if (gesture == null) {
            gesture = new GestureEvent(new TransformGestureListener(((EraserActivity) view.getContext()).drawingView));
        }
        if (gesture.onTouchEvent(view, event)) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // The finger that stays down becomes the drag point.
            int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(index);
            lastY = event.getY(index);
        } else if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            // In the view's own coordinates the finger returns to lastX/lastY once the view has
            // followed it, so the start point is kept.
            float[] delta = {event.getX() - lastX, event.getY() - lastY};
            view.getMatrix().mapVectors(delta);
            view.setTranslationX(view.getTranslationX() + delta[0]);
            view.setTranslationY(view.getTranslationY() + delta[1]);
        }
        return true;
    }
}
