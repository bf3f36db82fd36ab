/*
 * Adds a new sticker of the chosen type to the sticker container when one is picked. All four
 * menus are hidden, a 140 dp square sticker view is placed at the container's centre, and the
 * activity becomes its listener.
 */
package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;
import com.msl.demo.view.ResizableStickerView;
import com.msl.demo.view.StickerAddCallback;

public final class StickerAddListener implements StickerAddCallback {
    final AddBackgroundActivity activity;

    public StickerAddListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final void onStickerAdded(int stickerType) {
        this.activity.menuLayout.setVisibility(View.GONE);
        this.activity.colorMenuLayout.setVisibility(View.GONE);
        this.activity.fontMenuLayout.setVisibility(View.GONE);
        this.activity.stickerMenuLayout.setVisibility(View.GONE);

        StickerInfo stickerInfo = new StickerInfo();
        // Subtracting half the 140 dp size centres the box. If 70 dp is 210 px on a 1080 px wide
        // container, x is 540 minus 210, which is 330.
        stickerInfo.x = (this.activity.stickerContainer.getWidth() / 2) - ImageUtils.dpToPx(this.activity, 70);
        stickerInfo.y = (this.activity.stickerContainer.getHeight() / 2) - ImageUtils.dpToPx(this.activity, 70);
        stickerInfo.width = ImageUtils.dpToPx(this.activity, 140);
        stickerInfo.height = ImageUtils.dpToPx(this.activity, 140);
        stickerInfo.rotation = 0.0f;
        stickerInfo.type = stickerType;
        stickerInfo.kind = "STICKER";

        ResizableStickerView stickerView = new ResizableStickerView(this.activity);
        stickerView.setComponentInfo(stickerInfo);
        this.activity.stickerContainer.addView(stickerView);
        stickerView.listener = this.activity;
        // Overlays are cleared only after the view has been added and its listener set.
        this.activity.dismissOverlays();
    }
}
