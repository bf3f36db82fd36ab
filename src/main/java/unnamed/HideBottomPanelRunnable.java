/*
 * Hides the activity's eraserPanel when the reported state is 5; any other state leaves it as it
 * is. PanelVisibilityCallback posts it to the UI thread.
 */
package unnamed;

import android.view.View;

final class HideBottomPanelRunnable implements Runnable {
    final PanelVisibilityCallback owner;
    final int state;

    HideBottomPanelRunnable(PanelVisibilityCallback panelCallback, int state) {
        this.owner = panelCallback;
        this.state = state;
    }

    @Override
    public final void run() {
        if (this.state == 5) {
            this.owner.activity.eraserPanel.setVisibility(View.GONE);
        }
    }
}
