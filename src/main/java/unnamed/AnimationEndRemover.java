/*
 * Animation listener that, once the animation ends, removes the owning listener's target view from
 * the given parent; start and repeat events do nothing.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class AnimationEndRemover implements Animation.AnimationListener {
    final RemoveViewClickListener owner;
    final ViewGroup parent;

    AnimationEndRemover(RemoveViewClickListener owner, ViewGroup parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Removal runs only after the animation finishes, so the view stays visible while it
        // plays.
        this.parent.removeView(owner.target);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
