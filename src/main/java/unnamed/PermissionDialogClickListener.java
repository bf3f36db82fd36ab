/*
 * On a dialog click, asks for storage read and write and camera permissions on API 23 and later,
 * where they are granted at runtime, and then always dismisses the dialog.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.MainActivity;

public final class PermissionDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    public PermissionDialogClickListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The user's answers reach the activity's onRequestPermissionsResult under request
            // code 922.
            this.activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 922);
        }
        this.dialog.dismiss();
    }
}
