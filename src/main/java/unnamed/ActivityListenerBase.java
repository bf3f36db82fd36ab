package unnamed;

import com.google.android.gms.ads.AdListener;

/**
 * The app's ad listener base: the ad SDK's AdListener under the app's name.
 */
public class ActivityListenerBase extends AdListener {
}
