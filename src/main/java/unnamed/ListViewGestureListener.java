/*
 * Turns gestures detected on a HorizontalListView into list actions. Down and fling go to the
 * list's own handlers, and scrolling moves its nextX field and requests layout. Taps and long
 * presses are hit-tested against the visible children and reported to the list's item listeners,
 * with child i mapping to adapter position leftViewIndex + 1 + i. nextX is written while holding
 * the list's monitor, the same lock ListViewDataObserver takes.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.msl.demo.view.HorizontalListView;

public final class ListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    public ListViewGestureListener(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return this.listView.handleDown();
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // Only the horizontal velocity is passed on.
        return this.listView.handleFling(f);
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        synchronized (this.listView) {
            // distanceX is the previous X minus the current X, so dragging the finger left adds to
            // nextX. The cast drops fractions of a pixel from each event.
            this.listView.nextX += (int) f;
        }
        this.listView.requestLayout();
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Children are scanned in order, and only the first hit is reported. The click and
        // selection listeners get the same position: for example, leftViewIndex 4 and the third
        // child (i = 2) give 7.
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View childAt = this.listView.getChildAt(i);
            if (isViewTouched(motionEvent, childAt)) {
                if (this.listView.onItemClickListener != null) {
                    AdapterView.OnItemClickListener onItemClickListener = this.listView.onItemClickListener;
                    HorizontalListView horizontalListView = this.listView;
                    onItemClickListener.onItemClick(horizontalListView, childAt, horizontalListView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                }
                if (this.listView.onItemSelectedListener != null) {
                    AdapterView.OnItemSelectedListener onItemSelectedListener = this.listView.onItemSelectedListener;
                    HorizontalListView horizontalListView = this.listView;
                    onItemSelectedListener.onItemSelected(horizontalListView, childAt, horizontalListView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }
        // The tap counts as handled even when no child was hit or no listener is set.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        // Only the long-click listener is notified, and only for the first child hit.
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View childAt = this.listView.getChildAt(i);
            if (isViewTouched(motionEvent, childAt)) {
                if (this.listView.onItemLongClickListener != null) {
                    AdapterView.OnItemLongClickListener onItemLongClickListener = this.listView.onItemLongClickListener;
                    HorizontalListView horizontalListView = this.listView;
                    onItemLongClickListener.onItemLongClick(horizontalListView, childAt, horizontalListView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                    return;
                }
                return;
            }
        }
    }

    /**
     * The child's location and the event's raw coordinates are both in screen space, so the list's
     * own position on screen doesn't matter. Rect.contains includes the left and top edges but
     * excludes the right and bottom.
     */
    private static boolean isViewTouched(MotionEvent motionEvent, View view) {
        Rect rect = new Rect();
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        int i = iArr[0];
        int width = view.getWidth() + i;
        int i2 = iArr[1];
        rect.set(i, i2, width, view.getHeight() + i2);
        return rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
    }
}
