/*
 * Keeps a HorizontalListView in step with its adapter. A change sets the list's dataChanged flag
 * while holding the list's monitor, and an invalidation calls reset; both then redraw and request
 * layout.
 */
package unnamed;

import android.database.DataSetObserver;

import com.msl.demo.view.HorizontalListView;

public final class ListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    public ListViewDataObserver(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public final void onChanged() {
        synchronized (this.listView) {
            this.listView.dataChanged = true;
        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
