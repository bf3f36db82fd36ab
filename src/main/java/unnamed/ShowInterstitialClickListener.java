package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.MainActivity;

/**
 * Shows the activity's interstitial ad on click, but only when it exists and has finished loading;
 * otherwise the click does nothing.
 */
public final class ShowInterstitialClickListener implements View.OnClickListener {
    final MainActivity activity;

    public ShowInterstitialClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.interstitial != null && mainActivity.interstitial.isLoaded()) {
            mainActivity.interstitial.show();
        }
    }
}
