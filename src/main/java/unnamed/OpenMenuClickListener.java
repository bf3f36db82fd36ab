/*
 * Click handler that opens the image-source dialog by calling the activity's static
 * showImageSourceDialog with the activity it holds.
 */
package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

public final class OpenMenuClickListener implements View.OnClickListener {
    final AddBackgroundActivity activity;

    public OpenMenuClickListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final void onClick(View view) {
        AddBackgroundActivity.showImageSourceDialog(this.activity);
    }
}
