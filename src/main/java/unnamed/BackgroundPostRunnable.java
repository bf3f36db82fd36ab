/*
 * Carries a flag and a URI list and posts RandomBackgroundRunnable onto the activity's handler.
 * That runnable reads both values through this object as its parent.
 */
package unnamed;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

import java.util.List;

public final class BackgroundPostRunnable implements Runnable {
    final AddBackgroundActivity activity;
    final boolean secondaryAction;
    final List uris;

    public BackgroundPostRunnable(AddBackgroundActivity addBackgroundActivity, boolean secondaryAction, List uris) {
        this.activity = addBackgroundActivity;
        this.secondaryAction = secondaryAction;
        this.uris = uris;
    }

    @Override
    public final void run() {
        this.activity.handler.post(new RandomBackgroundRunnable(this));
    }
}
