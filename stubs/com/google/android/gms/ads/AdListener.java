// A plain stand-in for Google's ads SDK (com.google.android.gms.ads), which is not served:
// serves no ad content, only lets the app's code run. The listener of an ad's events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
