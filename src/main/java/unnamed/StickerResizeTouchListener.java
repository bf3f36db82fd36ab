/*
 * Resize-handle listener that keeps its gesture state in the sticker's fields, so a down event
 * must come before moves. Down snapshots the sticker's position, the last raw touch, the layout
 * size and an estimated screen centre. Each move compares the new touch with the previous one and
 * grows or shrinks width and height by the same step when the drag runs roughly along the line
 * through the centre. Up records the final size in lastWidth and lastHeight.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.msl.demo.view.ResizableStickerView;

public final class StickerResizeTouchListener implements View.OnTouchListener {

    final ResizableStickerView view;

    public StickerResizeTouchListener(ResizableStickerView resizableStickerView) {
        view = resizableStickerView;
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int resourceId;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // These snapshots set the starting point for the first move step.
                this.view.x = this.view.getX();
                this.view.y = this.view.getY();
                this.view.lastTouchX = event.getRawX();
                this.view.lastTouchY = event.getRawY();
                this.view.startWidth = this.view.getLayoutParams().width;
                this.view.startHeight = this.view.getLayoutParams().height;
                // Sticker x plus parent x plus half the width gives a centre comparable with the
                // raw touch x used during moves.
                this.view.centerX = this.view.getX() + ((View) this.view.getParent()).getX() + this.view.getWidth() / 2.0F;
                // The status bar height is looked up by its system resource name; it stays 0 if
                // the resource is absent.
                resourceId = this.view.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = 0;
                if (resourceId > 0) {
                    statusBarHeight = this.view.getResources().getDimensionPixelSize(resourceId);
                }
                double statusBar = statusBarHeight;
                double y = this.view.getY() + ((View) this.view.getParent()).getY();
                double halfHeight = this.view.getHeight() / 2.0F;
                // Adding the status bar height lets the centre be compared with raw screen y,
                // which counts from the top of the screen.
                this.view.centerY = y + statusBar + halfHeight;
                break;
            case MotionEvent.ACTION_UP:
                this.view.lastWidth = this.view.getLayoutParams().width;
                this.view.lastHeight = this.view.getLayoutParams().height;
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction in radians of this single step, from the previous touch to the
                // current one.
                double moveAngle = Math.atan2(event.getRawY() - this.view.lastTouchY, event.getRawX() - this.view.lastTouchX);
                double lastY = this.view.lastTouchY;
                double centerY = this.view.centerY;
                double lastX = this.view.lastTouchX;
                double centerX = this.view.centerX;
                // Angle in degrees between the step direction and the direction from the centre to
                // the last touch. The difference is wrapped to 0..180, so 170° and -170° count as
                // 20 apart.
                double angleDiff = (180.0d * Math.abs(moveAngle - Math.atan2(lastY - centerY, lastX - centerX))) / Math.PI;
                if (angleDiff > 180.0d) {
                    angleDiff = 360.0d - angleDiff;
                }
                Log.v("ResizableStickerView", "angle_diff: " + angleDiff);
                // Distance from the centre to the previous touch versus to the current one tells
                // whether this step moved outward or inward.
                double startDistance = ResizableStickerView.distance(this.view.centerX, this.view.centerY, this.view.lastTouchX, this.view.lastTouchY);
                double currentDistance = ResizableStickerView.distance(this.view.centerX, this.view.centerY, event.getRawX(), event.getRawY());
                // Shrinking is allowed only while both sides exceed half of 30 dp. For example, at
                // density 2, minSize is 60 px, so both sides must be over 30 px.
                int minSize = ResizableStickerView.dpToPx(this.view.getContext(), 30);
                // drag roughly along the line through the centre: away grows, towards shrinks
                if (currentDistance > startDistance && (angleDiff < 25.0d || Math.abs(angleDiff - 180.0d) < 25.0d)) {
                    // The step is the larger axis change, rounded. For example, dx 3.4 and dy -7.6
                    // give 8, added to both width and height.
                    double delta = Math.round(Math.max((double) Math.abs(event.getRawX() - this.view.lastTouchX), (double) Math.abs(event.getRawY() - this.view.lastTouchY)));
                    RelativeLayout.LayoutParams widthParams = (RelativeLayout.LayoutParams) this.view.getLayoutParams();
                    double oldWidth = widthParams.width;
                    widthParams.width = (int) (oldWidth + delta);
                    RelativeLayout.LayoutParams heightParams = (RelativeLayout.LayoutParams) this.view.getLayoutParams();
                    double oldHeight = heightParams.height;
                    heightParams.height = (int) (oldHeight + delta);
                } else if (currentDistance < startDistance && (angleDiff < 25.0d || Math.abs(angleDiff - 180.0d) < 25.0d)) {
                    if (this.view.getLayoutParams().width > minSize / 2
                            && this.view.getLayoutParams().height > minSize / 2) {
                        double delta = Math.round(Math.max((double) Math.abs(event.getRawX() - this.view.lastTouchX), (double) Math.abs(event.getRawY() - this.view.lastTouchY)));
                        RelativeLayout.LayoutParams widthParams = (RelativeLayout.LayoutParams) this.view.getLayoutParams();
                        double oldWidth = widthParams.width;
                        widthParams.width = (int) (oldWidth - delta);
                        RelativeLayout.LayoutParams heightParams = (RelativeLayout.LayoutParams) this.view.getLayoutParams();
                        double oldHeight = heightParams.height;
                        heightParams.height = (int) (oldHeight - delta);
                    }
                }
                // Updating the last touch on every move makes each step, and the distance
                // comparison, relative to the previous event.
                this.view.lastTouchX = event.getRawX();
                this.view.lastTouchY = event.getRawY();
                this.view.postInvalidate();
                // The layout params were changed in place, so a layout request is needed for the
                // new size to apply.
                this.view.requestLayout();
                break;
            default:
                break;
        }
        // Every event is consumed, so the handle keeps receiving the rest of the gesture.
        return true;
    }
}
