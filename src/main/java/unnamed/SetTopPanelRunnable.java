/*
 * Shows or hides the activity's shapePanel on the UI thread from a state code: 0 hides it, 1 shows
 * it, and any other value leaves it unchanged.
 */
package unnamed;

import android.view.View;

final class SetTopPanelRunnable implements Runnable {
    final PanelVisibilityCallback owner;
    final int state;

    SetTopPanelRunnable(PanelVisibilityCallback panelCallback, int state) {
        this.owner = panelCallback;
        this.state = state;
    }

    @Override
    public final void run() {
        if (this.state == 0) {
            this.owner.activity.shapePanel.setVisibility(View.GONE);
        }
        if (this.state == 1) {
            this.owner.activity.shapePanel.setVisibility(View.VISIBLE);
        }
    }
}
