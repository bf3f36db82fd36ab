package unnamed;

import android.arch.lifecycle.LifecycleRegistry;

/**
 * An activity that hands LifecycleReportFragment its LifecycleRegistry directly.
 */
public interface LifecycleHolder {
    LifecycleRegistry getLifecycleCallbacks();
}
