/*
 * A Runnable that requests a new layout of the horizontal list each time it runs.
 */
package unnamed;

import com.msl.demo.view.HorizontalListView;

public final class LayoutRequester implements Runnable {

    final HorizontalListView list;

    public LayoutRequester(HorizontalListView listView) {
        this.list = listView;
    }

    @Override
    public final void run() {
        list.requestLayout();
    }
}
