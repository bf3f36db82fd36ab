package unnamed;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

public final class FeatherActionListener extends ActivityListenerBase {
    final FeatherActivity activity;

    public FeatherActionListener(FeatherActivity featherActivity) {
        this.activity = featherActivity;
    }

    @Override
    public final void onFeatherAction() {
        // Each feather action asks the activity to load an ad.
        this.activity.loadAd();
    }
}
