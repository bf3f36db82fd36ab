// A plain stand-in for Google's ads SDK (com.google.android.gms.ads), which is not served:
// serves no ad content, only lets the app's code run. An ad request, made by its Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
