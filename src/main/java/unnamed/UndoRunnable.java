/*
 * Performs one undo step on the UI thread for UndoTask. It restores the base historyBitmap and, if
 * any entry is still applied, moves historyIndex back one, replays history and reports the new
 * counts.
 */
package unnamed;

import android.util.Log;

import com.dravatra.background.remove.backgrounderaser.DrawingView;

final class UndoRunnable implements Runnable {

    final UndoTask task;

    UndoRunnable(UndoTask task)
    {
        this.task=task;
    }

    @Override
    public final void run() {
        DrawingView drawingView = this.task.activity.drawingView;
        drawingView.isPending = false;
        // The base bitmap is set even when there is nothing to undo.
        drawingView.setImageBitmap(drawingView.historyBitmap);
        Log.i("testings", "Performing UNDO Curindx " + drawingView.historyIndex + "  " + drawingView.paths.size());
        if (drawingView.historyIndex >= 0) {
            drawingView.historyIndex--;
            drawingView.applyHistory();
            Log.i("testings", " Curindx " + drawingView.historyIndex + "  " + drawingView.paths.size());
            if (drawingView.undoRedoListener != null) {
                // With 3 entries and the index moved from 0 to -1, undo shows 0 and redo shows 3,
                // and the check below then disables undo.
                drawingView.undoRedoListener.onUndoStateChanged(true, drawingView.historyIndex + 1);
                drawingView.undoRedoListener.onRedoStateChanged(true, drawingView.brushSizes.size() - (drawingView.historyIndex + 1));
            }
            // After undoing the first entry, the undo side is reported disabled with count 0.
            if (drawingView.historyIndex < 0 && drawingView.undoRedoListener != null) {
                drawingView.undoRedoListener.onUndoStateChanged(false, drawingView.historyIndex + 1);
            }
        }
    }
}
