package unnamed;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;
import com.dravatra.background.remove.backgrounderaser.R;

/**
 * History changes drive the toolbar. Redo changes set the share button and subtitle; undo changes
 * set the save button and header. Each gets an enabled or disabled icon.
 */
public final class UndoRedoCallback implements UndoRedoListener {
    final EraserActivity activity;

    UndoRedoCallback(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void onRedoStateChanged(boolean state, int counter) {
        // The counter is shown either way; only the icon differs.
        if (state) {
            this.activity.updateToolUi(this.activity.toolSubtitleText, counter, this.activity.shareButton, R.drawable.icon_share, state);
            return;
        }
        this.activity.updateToolUi(this.activity.toolSubtitleText, counter, this.activity.shareButton, R.drawable.icon_share_disabled, state);
    }

    @Override
    public final void onUndoStateChanged(boolean state, int counter) {
        if (state) {
            this.activity.updateToolUi(this.activity.toolHeaderText, counter, this.activity.saveButton, R.drawable.icon_save, state);
            return;
        }
        this.activity.updateToolUi(this.activity.toolHeaderText, counter, this.activity.saveButton, R.drawable.icon_save_disabled, state);
    }
}
