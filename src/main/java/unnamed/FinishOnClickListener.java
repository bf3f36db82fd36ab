/*
 * Closes the GetAllVideos activity by calling finish when the view this listener is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.GetAllVideos;

public final class FinishOnClickListener implements View.OnClickListener {
    final GetAllVideos activity;

    public FinishOnClickListener(GetAllVideos activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
