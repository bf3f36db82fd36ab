/*
 * Relays adapter data events to the horizontal list. A change sets the list's dataChanged flag and
 * an invalidation resets the list; both then request a redraw and a new layout.
 */
package unnamed;

import android.database.DataSetObserver;

import com.msl.demo.view.HorizontalListView;

public final class HorizontalListViewDataObserver extends DataSetObserver {

    final HorizontalListView list;

    public HorizontalListViewDataObserver(HorizontalListView listView) {
        this.list = listView;
    }

    @Override
    public final void onChanged() {
        synchronized (this.list) {
            // Written under the list's monitor, the same lock the gesture listener holds while
            // changing nextX.
            list.dataChanged = true;
        }
        list.invalidate();
        list.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        list.reset();
        list.invalidate();
        list.requestLayout();
    }
}
