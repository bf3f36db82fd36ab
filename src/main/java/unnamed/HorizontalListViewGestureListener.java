/*
 * Feeds GestureDetector events to the horizontal list. Down and fling are delegated to list
 * methods. A scroll adds its distance to nextX under the list's lock and requests layout. Taps and
 * long presses hit-test each child against the raw touch point and report that child's adapter
 * position to the registered listeners.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.msl.demo.view.HorizontalListView;

public final class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView list;

    public HorizontalListViewGestureListener(HorizontalListView listView) {
        this.list = listView;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return list.handleDown();
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return list.handleFling(velocityX);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (this.list) {
            // GestureDetector's distanceX is the previous x minus the current x, so dragging left
            // increases nextX. The cast drops fractions; for example, 2.7 adds 2.
            list.nextX += (int) distanceX;
        }
        list.requestLayout();
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        for (int i = 0; i < this.list.getChildCount(); i++) {
            View child = this.list.getChildAt(i);
            if (isViewHit(e, child)) {
                if (this.list.onItemClickListener != null) {
                    // The first visible child sits one position past leftViewIndex. For example,
                    // with leftViewIndex at -1, child 0 is adapter position 0.
                    this.list.onItemClickListener.onItemClick(this.list, child, this.list.leftViewIndex + 1 + i, list.adapter.getItemId(this.list.leftViewIndex + 1 + i));
                }
                if (this.list.onItemSelectedListener != null) {
                    this.list.onItemSelectedListener.onItemSelected(this.list, child, this.list.leftViewIndex + 1 + i, list.adapter.getItemId(this.list.leftViewIndex + 1 + i));
                }
                // Only the first child whose rectangle holds the tap is reported.
                break;
            }
        }
        // The tap is consumed even when no child was hit.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        int childCount = this.list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.list.getChildAt(i);
            if (isViewHit(e, child)) {
                if (this.list.onItemLongClickListener != null) {
                    this.list.onItemLongClickListener.onItemLongClick(this.list, child, this.list.leftViewIndex + 1 + i, list.adapter.getItemId(this.list.leftViewIndex + 1 + i));
                    return;
                }
                // The loop stops at the first hit child whether or not a long-click listener is
                // set.
                return;
            }
        }
    }

    /**
     * Both sides are in screen coordinates, so list scrolling and parent offsets cancel out.
     * Rect.contains treats the right and bottom edges as outside.
     */
    private static boolean isViewHit(MotionEvent motionEvent, View view) {
        Rect viewRect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int right = x + view.getWidth();
        viewRect.set(x, y, right, y + view.getHeight());
        return viewRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
    }
}
