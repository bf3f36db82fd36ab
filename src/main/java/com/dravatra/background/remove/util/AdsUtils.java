package com.dravatra.background.remove.util;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class AdsUtils {
    /**
     * Creates a banner for the ad unit and loads it; it stays hidden until the listener shows it
     * once loaded. The banner is returned unattached.
     */
    public static AdView createBannerAd(Context context, String adUnitId, AdListener listener) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setVisibility(View.GONE);
        adView.setAdListener(listener);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
