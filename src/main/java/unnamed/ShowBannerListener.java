/*
 * Reveals the activity's bannerView once its ad has loaded, and does nothing if that field is null
 * at the time.
 */
package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.MainActivity;
import com.google.android.gms.ads.AdListener;

public final class ShowBannerListener extends AdListener {
    final MainActivity activity;

    public ShowBannerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (this.activity.bannerView != null) {
            this.activity.bannerView.setVisibility(View.VISIBLE);
        }
    }
}
