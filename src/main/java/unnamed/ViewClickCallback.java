/*
 * A callback interface for reporting a click on a given view.
 */
package unnamed;

import android.view.View;

public interface ViewClickCallback {

    void onViewClick(View view);
}
