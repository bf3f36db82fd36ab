package unnamed;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;
import com.dravatra.background.remove.backgrounderaser.R;

/**
 * History changes drive the toolbar. Undo changes set the undo button and its count; redo changes
 * set the redo button and its count. Each gets an enabled or disabled icon.
 */
public final class UndoRedoCallback implements UndoRedoListener {
    final EraserActivity activity;

    UndoRedoCallback(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void onUndoStateChanged(boolean enabled, int counter) {
        // The counter is shown either way; only the icon differs.
        if (enabled) {
            this.activity.updateToolUi(this.activity.undoCountText, counter, this.activity.undoButton, R.drawable.icon_share, enabled);
            return;
        }
        this.activity.updateToolUi(this.activity.undoCountText, counter, this.activity.undoButton, R.drawable.icon_share_disabled, enabled);
    }

    @Override
    public final void onRedoStateChanged(boolean enabled, int counter) {
        if (enabled) {
            this.activity.updateToolUi(this.activity.redoCountText, counter, this.activity.redoButton, R.drawable.icon_save, enabled);
            return;
        }
        this.activity.updateToolUi(this.activity.redoCountText, counter, this.activity.redoButton, R.drawable.icon_save_disabled, enabled);
    }
}
