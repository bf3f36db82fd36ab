package unnamed;

import android.net.Uri;

/**
 * Receives the Uri of the tapped image, called from the click handler on the UI thread.
 */
public interface UriSelectListener {

    /**
     *  notifies us when an image has been selected along with the image details
     * @param uri uri
     */
    void onUriSelected(Uri uri);
}
