/*
 * Touch handler that clears the editing state: it hides the overlays and three menus and drops the
 * selected sticker and text view. It returns false so the touch still goes on to normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

public final class ResetTouchListener implements View.OnTouchListener {
    final AddBackgroundActivity activity;

    public ResetTouchListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.dismissOverlays();

        // stickerMenuLayout is left as it is.
        this.activity.menuLayout.setVisibility(View.GONE);
        this.activity.colorMenuLayout.setVisibility(View.GONE);
        this.activity.fontMenuLayout.setVisibility(View.GONE);

        this.activity.clearSelection();
        this.activity.selectedSticker = null;
        this.activity.selectedTextView = null;
        return false;
    }
}
