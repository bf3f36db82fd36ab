/*
 * Mirrors a sticker's image by toggling its Y rotation between -180 and 0, then redraws it and
 * requests layout.
 */
package unnamed;

import android.view.View;

import com.msl.demo.view.ResizableStickerView;

public final class StickerFlipClickListener implements View.OnClickListener {

    final ResizableStickerView sticker;

    public StickerFlipClickListener(ResizableStickerView resizableStickerView) {
        this.sticker = resizableStickerView;
    }

    @Override
    public final void onClick(View view) {
        // Any value other than -180, for example 90, goes to -180.
        sticker.stickerImage.setRotationY(sticker.stickerImage.getRotationY() == -180 ? 0 : -180);
        sticker.stickerImage.invalidate();
        sticker.requestLayout();
    }
}
