/*
 * Runnable whose only action, when run, is to call requestLayout on the given HorizontalListView.
 */
package unnamed;

import com.msl.demo.view.HorizontalListView;

public final class ListViewLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    public ListViewLayoutRunnable(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public final void run() {
        this.listView.requestLayout();
    }
}
