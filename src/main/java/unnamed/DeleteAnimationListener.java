/*
 * When a sticker's remove animation ends, takes the sticker view off the parent captured at click
 * time. The repeat and start callbacks do nothing.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class DeleteAnimationListener implements Animation.AnimationListener {

    final StickerDeleteClickListener clickListener;
    final ViewGroup parent;

    DeleteAnimationListener(StickerDeleteClickListener stickerDeleteClickListener, ViewGroup parent) {
        this.clickListener = stickerDeleteClickListener;
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Uses the parent stored when delete was clicked instead of asking the sticker for it
        // again.
        this.parent.removeView(this.clickListener.sticker);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
