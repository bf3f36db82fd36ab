package unnamed;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

public final class FeatherActionListener extends ActivityListenerBase {
    final FeatherActivity activity;

    public FeatherActionListener(FeatherActivity featherActivity) {
        this.activity = featherActivity;
    }

    @Override
    public final void onAdClosed() {
        // Each close of the interstitial asks the activity to load a new ad.
        this.activity.loadAd();
    }
}
