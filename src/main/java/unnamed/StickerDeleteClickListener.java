/*
 * On click, hides the sticker's border and plays its remove animation on the image. A listener
 * then detaches the sticker from its parent when the animation ends.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.msl.demo.view.ResizableStickerView;

public final class StickerDeleteClickListener implements View.OnClickListener {

    final ResizableStickerView sticker;

    public StickerDeleteClickListener(ResizableStickerView resizableStickerView) {
        this.sticker = resizableStickerView;
    }

    @Override
    public final void onClick(View v) {
        // The parent is read now, while the sticker is still attached, and handed to the end
        // listener.
        ViewGroup parent = (ViewGroup) this.sticker.getParent();
        this.sticker.removeAnimation.setAnimationListener(new DeleteAnimationListener(this, parent));
        this.sticker.stickerImage.startAnimation(this.sticker.removeAnimation);
        this.sticker.setBorderVisibility(false);
    }
}
