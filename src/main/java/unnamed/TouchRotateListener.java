/*
 * Touch handler that rotates the touched view's parent so it follows the finger around the
 * parent's on-screen center. ACTION_DOWN records that center and the offset between the current
 * rotation and the touch angle, and ACTION_MOVE adds this offset to each new angle.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AutofitTextRel;

public final class TouchRotateListener implements View.OnTouchListener {

    final AutofitTextRel target;

    public TouchRotateListener(AutofitTextRel view) {
        target = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Rect localRect = new Rect();
                ((View) v.getParent()).getGlobalVisibleRect(localRect);
                target.centerX = localRect.exactCenterX();
                target.centerY = localRect.exactCenterY();

                target.startRotation = ((View) v.getParent()).getRotation();
                target.startAngle = Math.atan2(target.centerY - event.getRawY(), target.centerX - event.getRawX()) * 180 / Math.PI;
                // The offset stops the first move from jumping, because at the starting point the
                // angle plus the offset equals the existing rotation.
                target.rotationOffset = target.startRotation - target.startAngle;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                target.currentAngle = Math.atan2(target.centerY - event.getRawY(), target.centerX - event.getRawX()) * 180 / Math.PI;
                // Example: a start rotation of 10 with a touch angle of 30 gives an offset of -20,
                // so a touch angle of 50 sets the rotation to 30.
                float degree = (float)(target.currentAngle + target.rotationOffset);
                // snap to zero near the upright position
                if(degree>-5 && degree<5){
                    degree = 0;
                }
                Log.i("rotation", ""+ (target.currentAngle+target.rotationOffset));
                ((View) v.getParent()).setRotation(degree);
                break;
            }
        }
        return true;
    }
}
