/*
 * Makes the activity's ad container visible once an ad finishes loading, so it keeps its earlier
 * visibility until then. A null container is skipped, so there is nothing to show.
 */
package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;
import com.google.android.gms.ads.AdListener;

public final class AdShowListener extends AdListener {
    final AddBackgroundActivity activity;

    public AdShowListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (this.activity.adContainer != null) {
            this.activity.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
