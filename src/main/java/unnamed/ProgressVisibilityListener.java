/*
 * Links a progress view from MainActivity to the interstitial ad: the view is shown when an ad
 * loads and hidden when the ad fails or is closed.
 */
package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class ProgressVisibilityListener extends AdListener {
    final MainActivity activity;

    public ProgressVisibilityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdLoaded() {
        MainActivity.getProgressView(this.activity).setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }

    @Override
    public final void onAdClosed() {
        MainActivity.getProgressView(this.activity).setVisibility(View.GONE);
        // A new request is made right after closing, so that another ad can load before the next
        // show.
        MainActivity.getInterstitialAd(this.activity).loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        MainActivity.getProgressView(this.activity).setVisibility(View.GONE);
    }
}
