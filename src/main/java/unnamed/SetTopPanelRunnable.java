package unnamed;

import android.view.View;

final class SetTopPanelRunnable implements Runnable {
    final ActivityProgressCallback owner;
    final int state;

    SetTopPanelRunnable(ActivityProgressCallback progressCallback, int state) {
        this.owner = progressCallback;
        this.state = state;
    }

    @Override
    public final void run() {
        // 0 hides the shape panel and 1 shows it. Any other state changes nothing.
        if (this.state == 0) {
            this.owner.activity.shapePanel.setVisibility(View.GONE);
        }
        if (this.state == 1) {
            this.owner.activity.shapePanel.setVisibility(View.VISIBLE);
        }
    }
}
