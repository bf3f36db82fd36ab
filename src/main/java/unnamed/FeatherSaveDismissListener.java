package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;
import com.dravatra.background.remove.backgrounderaser.FeatherActivity;
import com.dravatra.background.remove.backgrounderaser.R;
import com.dravatra.background.remove.backgrounderaser.ShareActivity;

/**
 * Dismiss listener for result dialog
 */
public final class FeatherSaveDismissListener implements DialogInterface.OnDismissListener {
    final FeatherActivity activity;

    public FeatherSaveDismissListener(FeatherActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback for dialog dismissing
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        // Only a completed save leads onward. A failed save offers a retry when it would have led to
        // sharing and does nothing otherwise.
        if (activity.saveCompleted) {
            if (activity.shareAfterSave) {
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra("path", activity.outputPath);
                // showTbg mirrors saveAsPng, which is true when PhotoSaveTask wrote a PNG.
                intent.putExtra("showTbg", activity.saveAsPng);
                activity.startActivity(intent);
                // Show full screen ad on saving image
                if (!activity.preferences.getBoolean("isAdsDisabled", false))
                    if (activity.interstitialAd.isLoaded()) {
                        // The interstitial shows only when the isAdsDisabled preference is false
                        // and it has loaded.
                        activity.interstitialAd.show();
                    }
            } else {
                // Without shareAfterSave a completed save opens AddBackgroundActivity instead of
                // sharing.
                activity.startActivity(new Intent(activity, AddBackgroundActivity.class));
            }
        } else if (activity.shareAfterSave) {
            // Create alert to notify user
            AlertDialog alertDialog = new AlertDialog.Builder(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_Dialog)
                    .setTitle(activity.getResources().getString(R.string.failed_to_save))
                    .setMessage(activity.getResources().getString(R.string.message_to_retry))
                    .setCancelable(false)
                    .setPositiveButton(activity.getResources().getString(R.string.yes), new RetryClickListener(this))
                    .create();
            // Set before show() so the dialog opens with this animation.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alertDialog.show();
        }
    }
}
