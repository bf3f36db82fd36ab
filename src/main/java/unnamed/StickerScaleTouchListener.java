/*
 * Scale-handle listener that resizes the sticker symmetrically around its centre. Down stores the
 * raw touch point, the current size and the margins. Each move takes the drag from that stored
 * point, turns it into the sticker's own rotated axes, widens and heightens by twice each
 * component, and shifts the margins by one component. Up saves the resulting size and margins so
 * they serve as the base for later gestures.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.msl.demo.view.ResizableStickerView;

public final class StickerScaleTouchListener implements View.OnTouchListener {

    final ResizableStickerView view;

    public StickerScaleTouchListener(ResizableStickerView resizableStickerView) {
        this.view = resizableStickerView;
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean onTouch(View touchedView, MotionEvent motionEvent) {
        // The touched handle's parent is cast to the sticker type, so the handle is expected to
        // sit directly inside a ResizableStickerView.
        ResizableStickerView parent = (ResizableStickerView) touchedView.getParent();

        int x = ((int) motionEvent.getRawX());
        int y = ((int) motionEvent.getRawY());

        RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.view.getLayoutParams();


        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:

                if (parent != null) {
                    // Stops ancestors from intercepting the rest of this gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                this.view.invalidate();

                // Raw coordinates truncated to ints; every move measures its drag from this point.
                this.view.scaleStartX = x;
                this.view.scaleStartY = y;


                this.view.scaleStartWidth = this.view.getWidth();
                this.view.scaleStartHeight = this.view.getHeight();

                int[] location = new int[2];
                this.view.getLocationOnScreen(location);

                this.view.startLeftMargin = parms.leftMargin;
                this.view.startTopMargin = parms.topMargin;

                break;

            case MotionEvent.ACTION_UP:

                this.view.lastWidth = this.view.getLayoutParams().width;
                this.view.lastHeight = this.view.getLayoutParams().height;

                this.view.startLeftMargin = ((RelativeLayout.LayoutParams) this.view.getLayoutParams()).leftMargin;
                this.view.startTopMargin = ((RelativeLayout.LayoutParams) this.view.getLayoutParams()).topMargin;

                break;

            case MotionEvent.ACTION_MOVE:

                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                float currentParentLayoutAngle = this.view.getRotation();
                // The drag direction in degrees, shifted into 0..360.
                float currentAngleOfInitialTouch = ((float) Math.toDegrees(Math.atan2(y - this.view.scaleStartY, x - this.view.scaleStartX)));
                if (currentAngleOfInitialTouch < 0) {
                    currentAngleOfInitialTouch += 360;
                }

                int xDiff = x - this.view.scaleStartX; // offset from the touch-down position
                int yDiff = y - this.view.scaleStartY;

                double hypotenuseOfTouchMove = Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));
                // Subtracting the sticker's rotation expresses the drag along the sticker's own
                // axes. For example, with a rotation of 90 and a drag 50 px straight down, the
                // angle difference is 0, so newXDiff is 50 and newYDiff is 0.
                int newXDiff = (int) (hypotenuseOfTouchMove * Math.cos(Math.toRadians(currentAngleOfInitialTouch - currentParentLayoutAngle)));
                int newYDiff = (int) (hypotenuseOfTouchMove * Math.sin(Math.toRadians(currentAngleOfInitialTouch - currentParentLayoutAngle)));

                // Both sides grow by the projected drag, so the size grows by twice that amount.
                // For example, a newXDiff of 50 adds 100 to the width.
                int newWidth = (this.view.scaleStartWidth + (newXDiff * 2));
                int newHeight = (this.view.scaleStartHeight + (newYDiff * 2));

                // Each axis is applied on its own, and only while the new size stays above
                // minScaleSize.
                if(newWidth > this.view.minScaleSize ){
                    parms.width = newWidth;
                    // Moving the left edge by newXDiff while the width grows by twice that keeps
                    // the centre fixed.
                    parms.leftMargin = (this.view.startLeftMargin - (newXDiff)); // keep the sticker centred while it grows
                }

                if(newHeight > this.view.minScaleSize ){
                    parms.height = newHeight;
                    parms.topMargin = (this.view.startTopMargin - (newYDiff));
                }

                this.view.setLayoutParams(parms);
                // Fires the sticker's long-click handling on every move step.
                this.view.performLongClick();

                break;

            default:
                break;
        }

        return true;
    }
}
