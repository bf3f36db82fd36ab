/*
 * Performs one redo step on the UI thread for RedoTask. If an entry exists past historyIndex, it
 * restores the base historyBitmap, advances the index, replays history and reports the new undo
 * and redo counts to the listener.
 */
package unnamed;

import android.util.Log;

import com.dravatra.background.remove.backgrounderaser.DrawingView;

final class RedoRunnable implements Runnable {
    final RedoTask task;


    RedoRunnable(RedoTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DrawingView drawingView = this.task.activity.drawingView;
        drawingView.isPending = false;
        StringBuilder sb = new StringBuilder();
        sb.append(drawingView.historyIndex + 1 >= drawingView.paths.size());
        sb.append(" Curindx ");
        sb.append(drawingView.historyIndex);
        sb.append(" ");
        sb.append(drawingView.paths.size());
        Log.i("testings", sb.toString());
        // Nothing happens when historyIndex already points at the last path.
        if (drawingView.historyIndex + 1 < drawingView.paths.size()) {
            drawingView.setImageBitmap(drawingView.historyBitmap);


            drawingView.historyIndex++;
            drawingView.applyHistory();
            if (drawingView.undoRedoListener != null) {
                drawingView.undoRedoListener.onUndoStateChanged(true, drawingView.historyIndex + 1);
                // The counts split the history at the index: with 5 entries and the index moved
                // from 2 to 3, undo shows 4 and redo shows 1.
                drawingView.undoRedoListener.onRedoStateChanged(true, drawingView.brushSizes.size() - (drawingView.historyIndex + 1));
            }
            // At the newest entry, the redo-side call is repeated with false.
            if (drawingView.historyIndex + 1 >= drawingView.paths.size() && drawingView.undoRedoListener != null) {
                drawingView.undoRedoListener.onRedoStateChanged(false, drawingView.brushSizes.size() - (drawingView.historyIndex + 1));
            }
        }
    }
}
