package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.Vector2D;

/**
 * Two-finger gesture detector. The focus is the midpoint of the first two pointers and the vector
 * runs from the first to the second, both in the touched view's coordinates.
 */
public final class GestureEvent {
    final GestureListenerBase listener;
    public float focusX;
    public float focusY;
    public final Vector2D vector = new Vector2D();
    float span;
    float startSpan;
    boolean inProgress;

    public GestureEvent(GestureListenerBase listener) {
        this.listener = listener;
    }

    /**
     * Current span over the span of the last event the listener took (or of the gesture start).
     */
    public float scaleFactor() {
        return startSpan > 0.0f ? span / startSpan : 1.0f;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            inProgress = false;
            return false;
        }
        focusX = (event.getX(0) + event.getX(1)) / 2.0f;
        focusY = (event.getY(0) + event.getY(1)) / 2.0f;
        vector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        span = vector.length();
        if (!inProgress) {
            startSpan = span;
            inProgress = listener.onGestureBegin(this);
        } else if (listener.onGestureUpdate(view, this)) {
            startSpan = span;
        }
        return inProgress;
    }
}
