package unnamed;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;
import com.google.android.gms.ads.AdListener;

public final class InterstitialReloadListener extends AdListener {
    final FeatherActivity activity;

    public InterstitialReloadListener(FeatherActivity featherActivity) {
        this.activity = featherActivity;
    }

    @Override
    public final void onAdClosed() {
        // Each close of the interstitial asks the activity to load a new ad.
        this.activity.loadAd();
    }
}
