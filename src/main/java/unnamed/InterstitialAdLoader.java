package unnamed;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's interstitial: the ad SDK's InterstitialAd under the app's name (setAdUnitId,
 * setAdListener, loadAd, isLoaded, show).
 */
public final class InterstitialAdLoader extends InterstitialAd {
    public InterstitialAdLoader(Context context) {
        super(context);
    }
}
