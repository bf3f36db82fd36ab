/*
 * Passes a URI chosen elsewhere straight to the activity's addImageFromUri, with no checks of its
 * own.
 */
package unnamed;

import android.net.Uri;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

public final class ImageUriListener implements UriSelectListener {
    final AddBackgroundActivity activity;

    public ImageUriListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final void onUriSelected(Uri uri) {
        this.activity.addImageFromUri(uri);
    }
}
