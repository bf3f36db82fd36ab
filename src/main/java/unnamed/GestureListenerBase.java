package unnamed;

import android.view.View;

/**
 * Callbacks of GestureEvent. A false update keeps the previous event, so the next scale factor is
 * measured from the same start.
 */
public abstract class GestureListenerBase {
    public abstract boolean onGestureBegin(GestureEvent event);

    public abstract boolean onGestureUpdate(View view, GestureEvent event);
}
