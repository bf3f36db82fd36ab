/*
 * Click handler that plays the target's removal animation on its frame and content views, hides
 * its border, and removes the target from its parent once the animation ends.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.dravatra.background.remove.backgrounderaser.AutofitTextRel;

public final class RemoveViewClickListener implements View.OnClickListener {

    final AutofitTextRel target;

    public RemoveViewClickListener(AutofitTextRel view) {
        target = view;
    }

    @Override
    public final void onClick(View v) {
        // The parent is captured now and handed to the end callback.
        final ViewGroup parent = (ViewGroup) target.getParent();
        target.removeAnimation.setAnimationListener(new AnimationEndRemover(this, parent));

        target.frameView.startAnimation(target.removeAnimation);
        target.contentView.startAnimation(target.removeAnimation);
        target.setBorderVisibility(false);
    }
}
