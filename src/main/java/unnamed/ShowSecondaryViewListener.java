/*
 * Ad listener that makes secondBannerView visible after a load, and skips the step when that field
 * is null.
 */
package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.MainActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Same as ShowBannerListener, but for secondBannerView.
 */
public final class ShowSecondaryViewListener extends AdListener {
    final MainActivity activity;

    public ShowSecondaryViewListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdLoaded() {
        // The base callback runs first, and visibility is changed afterward.
        super.onAdLoaded();
        if (this.activity.secondBannerView != null) {
            this.activity.secondBannerView.setVisibility(View.VISIBLE);
        }
    }
}
