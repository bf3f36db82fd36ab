/*
 * Receives panel state changes from the DrawingView and posts each one to the UI thread as a
 * runnable that carries the state. HideBottomPanelRunnable and SetTopPanelRunnable decide what
 * each state does.
 */
package unnamed;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;

public final class PanelVisibilityCallback implements PanelVisibilityListener {
    final EraserActivity activity;

    PanelVisibilityCallback(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void onBottomPanelChanged(int state) {
        this.activity.runOnUiThread(new HideBottomPanelRunnable(this, state));
    }

    @Override
    public final void onTopPanelChanged(int state) {
        this.activity.runOnUiThread(new SetTopPanelRunnable(this, state));
    }
}
