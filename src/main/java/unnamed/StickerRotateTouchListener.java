/*
 * Rotation-handle listener. On down it records the centre of the handle's parent, the finger's
 * angle around that centre, and the offset between that angle and the parent's current rotation.
 * Each move sets the parent's rotation to the finger's new angle plus that offset. The sticker
 * therefore turns by the angle the finger sweeps, without jumping to the finger's absolute angle.
 * Events other than down and move are consumed without effect.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.msl.demo.view.ResizableStickerView;

public final class StickerRotateTouchListener implements View.OnTouchListener {

    final ResizableStickerView view;

    public StickerRotateTouchListener(ResizableStickerView resizableStickerView) {
        this.view = resizableStickerView;
    }

    @Override
    public final boolean onTouch(View handle, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                //rotate the view
                this.view.currentAngle = (Math.atan2(this.view.rotateCenterY - motionEvent.getRawY(), this.view.rotateCenterX - motionEvent.getRawX()) * 180.0d) / Math.PI;
                float f = (float) (this.view.currentAngle + this.view.angleOffset);
                // snap to 0 near the upright position
                if (f > -5.0f && f < 5.0f) {
                    // For example, 3.2 becomes 0, while 5 and -5 stay unchanged.
                    f = 0.0f;
                }
                String str = "rotation";
                StringBuilder sb = new StringBuilder();
                sb.append("");
                double angle = this.view.currentAngle;
                double offset = this.view.angleOffset;
                sb.append(angle + offset);
                Log.i(str, sb.toString());
                ((View) handle.getParent()).setRotation(f);
            }
        } else {
            Rect rect = new Rect();
            ((View) handle.getParent()).getGlobalVisibleRect(rect);
            this.view.rotateCenterX = rect.exactCenterX();
            // The centre comes from the parent's global visible rectangle, which is compared with
            // raw touch coordinates.
            this.view.rotateCenterY = rect.exactCenterY();
            this.view.startRotation = ((View) handle.getParent()).getRotation();
            this.view.startAngle = (Math.atan2(this.view.rotateCenterY - motionEvent.getRawY(), this.view.rotateCenterX - motionEvent.getRawX()) * 180.0d) / Math.PI;
            ResizableStickerView stickerView = this.view;
            // For example, a rotation of 30 with a start angle of 100 gives an offset of -70; when
            // the finger then reaches 120, the rotation becomes 50.
            stickerView.angleOffset = stickerView.startRotation - this.view.startAngle;
        }
        return true;
    }
}
