/*
 * Handles pan and pinch on the DrawingView. onGestureBegin stores the start focus point and
 * vector, and each onGestureUpdate measures against that start rather than the previous update.
 * The DrawingView's enable flags choose which transforms apply, and the resulting scale is passed
 * back through updateScale.
 */
package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.DrawingView;
import com.dravatra.background.remove.backgrounderaser.Vector2D;

//Moves the pivot to the gesture start point,
//then translates and scales the view within its limits.
public final class TransformGestureListener extends GestureListenerBase
{
    private Vector2D startVector = new Vector2D();
    private float startX;
    private float startY;
    final DrawingView drawingView;

    public TransformGestureListener(DrawingView drawingView) //constructor
    {
        this.drawingView=drawingView;
    }

    @Override
    public boolean onGestureBegin(GestureEvent event)
    {
        startX = event.focusX;
        startY = event.focusY;
        startVector.set(event.vector);
        return true;
    }


    @Override
    public boolean onGestureUpdate(View view, GestureEvent event)
    {

        TransformState state = new TransformState();

        // A disabled transform gets its neutral value: a factor of 1 for scale and zero for the
        // offsets.
        state.scale = this.drawingView.scaleEnabled ? event.scaleFactor() : 1.0F;

        state.rotation = this.drawingView.rotateEnabled ? Vector2D.angleBetween(startVector, event.vector) : 0.0F;

        state.deltaX = this.drawingView.translateEnabled ? (event.focusX - startX) : 0.0F;
        state.deltaY = this.drawingView.translateEnabled ? (event.focusY - startY) : 0.0F;

        state.pivotX = startX;
        state.pivotY = startY;

        state.minScale = this.drawingView.minScale;
        state.maxScale = this.drawingView.maxScale;

        float pivotX = state.pivotX;
        float pivotY = state.pivotY;
        //move the pivot while keeping the view in place
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            float[] before = {0.0F, 0.0F};
            view.getMatrix().mapPoints(before);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] after = {0.0F, 0.0F};
            view.getMatrix().mapPoints(after);
            float offsetX = after[0] - before[0];
            float offsetY = after[1] - before[1];
            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }
        float[] delta = {state.deltaX, state.deltaY};
        // mapVectors applies the view's scale and rotation but not its translation, so at scale 2
        // a 10 px focus shift moves the view by 20 px.
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
        // The factor multiplies the current scale and the result is clamped, e.g. 1.5 times 2
        // gives 3, which becomes 2 if maxScale is 2.
        float scale = Math.max(state.minScale, Math.min(state.maxScale, view.getScaleX() * state.scale));
        view.setScaleX(scale);
        view.setScaleY(scale);
        drawingView.updateScale(scale);
        drawingView.invalidate();

        return false;
    }
}
