/*
 * Makes the activity's adView visible once an ad finishes loading. If adView is null, the callback
 * does nothing beyond the base class.
 */
package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;
import com.google.android.gms.ads.AdListener;

public final class ExtraViewShowListener extends AdListener {
    final EraserActivity activity;

    public ExtraViewShowListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (this.activity.adView != null) {
            this.activity.adView.setVisibility(View.VISIBLE);
        }
    }
}
