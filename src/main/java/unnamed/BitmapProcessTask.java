/*
 * Runs the outline effect on a source bitmap at a given level and passes the result back through
 * slot 0 of a shared array. It then dismisses the progress dialog, so a dismiss listener on that
 * dialog can read the finished bitmap.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

/**
 * Runnable for processing bitmap
 */
public final class BitmapProcessTask implements Runnable {
    final FeatherActivity activity;
    final Bitmap[] results;
    final Bitmap source;
    final int level;
    final ProgressDialog progressDialog;

    public BitmapProcessTask(FeatherActivity activity, Bitmap[] results, Bitmap source, int level, ProgressDialog progressDialog) {
        this.activity = activity;
        this.results = results;
        this.source = source;
        this.level = level;
        this.progressDialog = progressDialog;
    }

    public final void run() {
        // The result is stored before the dismiss below, so a listener that reads results[0] when
        // the dialog closes sees this bitmap and not the earlier entry.
        results[0] = activity.applyOutlineEffect(source, level);
        progressDialog.dismiss();
    }
}
