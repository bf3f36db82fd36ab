/*
 * Worker-thread step of an undo: it posts UndoRunnable to the UI thread, sleeps 500 ms, then
 * dismisses the progress dialog, even after an interrupted sleep.
 */
package unnamed;

import android.app.ProgressDialog;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;

public final class UndoTask implements Runnable {
    final EraserActivity activity;
    final ProgressDialog dialog;

    public UndoTask(EraserActivity eraserActivity, ProgressDialog progressDialog) {

        this.activity = eraserActivity;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        try {
            this.activity.runOnUiThread(new UndoRunnable(this));
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
