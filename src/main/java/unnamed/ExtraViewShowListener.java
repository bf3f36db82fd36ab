package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;

public final class ExtraViewShowListener extends ActivityListenerBase {
    final EraserActivity activity;

    public ExtraViewShowListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // adView may be null, so it is shown only when present, after the base handling.
        if (this.activity.adView != null) {
            this.activity.adView.setVisibility(View.VISIBLE);
        }
    }
}
