/*
 * Sends the user to the system app-details screen for this package, then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.MainActivity;

public final class SettingsDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    public SettingsDialogClickListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The package URI built from getPackageName selects this app's page in the settings
        // screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.activity.getPackageName(), null));
        // When the user comes back, the activity's onActivityResult receives request code 101.
        this.activity.startActivityForResult(intent, 101);
        this.dialog.dismiss();
    }
}
