/*
 * Runs through the activity's handler to apply a random built-in background drawable. It then
 * opens either the colour menu or the background menu by simulating a click.
 */
package unnamed;

import android.net.Uri;

import com.dravatra.background.remove.backgrounderaser.R;

final class RandomBackgroundRunnable implements Runnable {
    final BackgroundPostRunnable parent;

    RandomBackgroundRunnable(BackgroundPostRunnable backgroundPostRunnable) {
        this.parent = backgroundPostRunnable;
    }

    @Override
    public final void run() {
        String backgroundName = "b";
        if (this.parent.activity.isPro) {
            // Math.random() is below 1, so the suffix runs from 1 to 25 here and from 1 to 5
            // below. For example, 0.99 times 25 gives 24, plus 1 makes b25.
            backgroundName = backgroundName + String.valueOf(((int) (Math.random() * 25.0d)) + 1);
        } else {
            backgroundName = backgroundName + String.valueOf(((int) (Math.random() * 5.0d)) + 1);
        }
        this.parent.activity.setBackgroundById(this.parent.activity.getResources().getIdentifier(backgroundName, "drawable", this.parent.activity.getPackageName()), true);
        if (this.parent.secondaryAction) {
            this.parent.activity.findViewById(R.id.color_menu_layout).performClick();
            return;
        }
        this.parent.activity.findViewById(R.id.bg_menu_layout).performClick();
        // Only the first URI is added, and later entries are ignored.
        if (this.parent.uris != null && this.parent.uris.size() > 0) {
            this.parent.activity.addImageFromUri((Uri) this.parent.uris.get(0));
        }
    }
}
