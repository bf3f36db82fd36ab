/*
 * Touch handler that resizes the target symmetrically about its center as the finger drags.
 * ACTION_DOWN records the raw touch point, the size and the margins. ACTION_MOVE projects the drag
 * onto the view's rotated axes, grows each side by twice the projection, and shifts the margins
 * back by it. ACTION_UP stores the final layout size. Every event is consumed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravatra.background.remove.backgrounderaser.AutofitTextRel;

final public class TouchResizeListener implements View.OnTouchListener {

	final AutofitTextRel target;

	public TouchResizeListener(AutofitTextRel view) {
		target = view;
	}

	@SuppressLint("NewApi")
	@Override
	public final boolean onTouch(View v, MotionEvent touchevent) {

		final int X = (int) touchevent.getRawX();
		final int Y = (int) touchevent.getRawY();

		RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) target.getLayoutParams();

		switch (touchevent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				target.invalidate();
				target.touchStartX = X;
				target.touchStartY = Y;
				target.startWidth = target.getWidth();
				target.startHeight = target.getHeight();
				int[] location = new int[2];
				target.getLocationOnScreen(location);
				target.startLeftMargin = parms.leftMargin;
				target.startTopMargin = parms.topMargin;
				break;
			case MotionEvent.ACTION_UP:
				target.lastWidth = target.getLayoutParams().width;
				target.lastHeight = target.getLayoutParams().height;
				break;

			case MotionEvent.ACTION_MOVE:

				// This is the drag direction in degrees, wrapped into the range 0 to 360.
				float angle = (float) Math.toDegrees(Math.atan2(Y-target.touchStartY,X- target.touchStartX));
				if(angle<0){
					angle+=360;
				}

				int mx = (int) (X- target.touchStartX);
				int my = (int) (Y- target.touchStartY);
				double dist = Math.sqrt((mx*mx) + (my*my));

				// Subtracting the view's rotation projects the drag onto its own axes. Example:
				// rotation 0 and a drag of 30 right and 40 down give w 30 and h 40, so the width
				// grows by 60 and the left margin moves 30 left.
				int w = (int) (dist*Math.cos(Math.toRadians(angle-target.getRotation())));
				int h = (int) (dist*Math.sin(Math.toRadians(angle-target.getRotation())));
				int new_width = w * 2 +target.startWidth;
				int new_height = h * 2 +target.startHeight;
				// Each axis changes only while its new size exceeds minSize, so one axis can stop
				// while the other keeps resizing.
				if(new_width>target.minSize){
					parms.width = new_width;
					parms.leftMargin = target.startLeftMargin - w;
				}
				if(new_height>target.minSize){
					parms.height = new_height;
					parms.topMargin = target.startTopMargin - h;
				}
				target.setLayoutParams(parms);

				// Unless bgDrawable is the string "0", the size is saved and the background is
				// reapplied on every move.
				if(!target.bgDrawable.equals("0")) {
					target.lastWidth = target.getLayoutParams().width;
					target.lastHeight = target.getLayoutParams().height;
					target.setBgDrawable(target.bgDrawable);
				}
				break;
		}
		return true;
	}
}
