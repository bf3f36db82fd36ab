/*
 * Scrolls a row of adapter views by hand. The gesture listener calls handleDown and handleFling
 * and may set nextX, and each pass of onLayout moves from currentX toward nextX. onLayout drops
 * children pushed fully out of view into the recycle queue and adds adapter views at whichever
 * edge is left empty. It then places all children from displayOffset. While a fling runs, onLayout
 * posts another layout pass, and a data change sets dataChanged to rebuild the children at the
 * same scroll position.
 */
package com.msl.demo.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.HorizontalListViewDataObserver;
import unnamed.HorizontalListViewGestureListener;
import unnamed.LayoutRequester;

/**
 * A list that lays its items out in one row and scrolls sideways. Child i is adapter position
 * leftViewIndex + 1 + i; children that scroll out are kept for reuse.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public ListAdapter adapter;
    public boolean dataChanged;
    /**
     * Position just left of the first child, so -1 means the first child is position 0;
     * rightViewIndex is the next position to add on the right.
     */
    public int leftViewIndex;
    /**
     * Target scroll position in pixels, clamped by onLayout to the range 0 to maxX.
     */
    public int nextX;
    public OnItemClickListener onItemClickListener;
    public OnItemSelectedListener onItemSelectedListener;
    public OnItemLongClickListener onItemLongClickListener;

    private int rightViewIndex;
    private int currentX;
    /**
     * Largest scroll position, unknown (Integer.MAX_VALUE) until the last adapter item has been
     * added.
     */
    private int maxX;
    /**
     * Left edge of the first child, zero or negative once scrolled.
     */
    private int displayOffset;
    private Scroller scroller;
    private final GestureDetector gestureDetector;
    private final DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);
    private final Queue<View> recycled = new LinkedList<>();

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this));
        init();
    }

    private synchronized void init() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        // No upper scroll bound until fill reaches the last item.
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
    }

    public synchronized void reset() {
        init();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        // listAdapter must be non-null, since the observer is registered on it.
        adapter.registerDataSetObserver(dataObserver);
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    public boolean handleDown() {
        scroller.forceFinished(true);
        return true;
    }

    public boolean handleFling(float velocityX) {
        synchronized (this) {
            // The velocity is negated because swiping left scrolls toward larger offsets; the
            // fling stays within 0 to maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The non-short-circuit | lets both the normal dispatch and the gesture detector see every
        // event.
        return super.dispatchTouchEvent(ev) | gestureDetector.onTouchEvent(ev);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Rebuild every child from the adapter, keeping the scroll position.
            int oldX = currentX;
            init();
            removeAllViewsInLayout();
            nextX = oldX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // For example currentX 100 and nextX 150 give dx -50, so every child moves 50 pixels left.
        int dx = currentX - nextX;
        removeHiddenChildren(dx);
        fill(dx);
        // Place the children side by side from the first one's offset.
        displayOffset += dx;
        int x = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        currentX = nextX;
        if (!scroller.isFinished()) {
            // Keeps the fling animating by asking for one more layout pass until the scroller
            // finishes.
            post(new LayoutRequester(this));
        }
    }

    private void fill(int dx) {
        int rightEdge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = addChild(rightViewIndex, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // For example currentX 0, rightEdge 900 and width 600 give maxX 300; a row
                // narrower than the view gives 0.
                maxX = Math.max(currentX + rightEdge - getWidth(), 0);
            }
            rightViewIndex++;
        }
        int leftEdge = getChildCount() > 0 ? getChildAt(0).getLeft() : 0;
        // Adds earlier positions at index 0 and shifts displayOffset left so existing children
        // keep their place.
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = addChild(leftViewIndex, 0);
            leftEdge -= child.getMeasuredWidth();
            displayOffset -= child.getMeasuredWidth();
            leftViewIndex--;
        }
    }

    private View addChild(int position, int index) {
        // poll returns null when the queue is empty, and the adapter then creates a new view.
        View child = adapter.getView(position, recycled.poll(), this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        return child;
    }

    private void removeHiddenChildren(int dx) {
        // Each child removed on the left pushes displayOffset right by its width, so the next
        // child becomes first without moving.
        while (getChildCount() > 0 && getChildAt(0).getRight() + dx <= 0) {
            View child = getChildAt(0);
            displayOffset += child.getMeasuredWidth();
            recycled.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
        }
        while (getChildCount() > 0 && getChildAt(getChildCount() - 1).getLeft() + dx >= getWidth()) {
            View child = getChildAt(getChildCount() - 1);
            recycled.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
        }
    }
}
