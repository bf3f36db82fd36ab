/*
 * Final stage after saving: opens ShareActivity with the saved path and a flag saying it came from
 * this screen. It then may show an interstitial ad.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;
import com.dravatra.background.remove.backgrounderaser.ShareActivity;

public final class ShareDismissListener implements DialogInterface.OnDismissListener {
    final AddBackgroundActivity activity;

    ShareDismissListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A failed save leaves no path to show.
        if (this.activity.savedImagePath == null) {
            return;
        }
        Intent intent = new Intent(this.activity, ShareActivity.class);
        intent.putExtra("path", this.activity.savedImagePath);
        intent.putExtra("fromAddBackground", true);
        this.activity.startActivity(intent);

        // The share screen always starts before the ad. The ad shows only when isAdsDisabled is
        // false and the ad has finished loading; otherwise nothing more happens.
        if (this.activity.prefs.getBoolean("isAdsDisabled", false)) {
            return;
        }
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        }
    }
}
