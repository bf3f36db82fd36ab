/*
 * Gesture handler for text boxes on the editing screen. A double tap opens TextActivity pre-filled
 * with the state of the last view in the sticker container, and the result comes back under the
 * activity's textRequestCode.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;
import com.dravatra.background.remove.backgrounderaser.AutofitTextRel;
import com.dravatra.background.remove.backgrounderaser.TextActivity;

public final class TextGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AddBackgroundActivity activity;

    public TextGestureListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        // Marks that an edit is under way before TextActivity starts.
        this.activity.textEdited = true;
        // The last child, the one added most recently, is taken as the box being edited. It must
        // be an AutofitTextRel, or the cast throws.
        AutofitTextRel textBox = (AutofitTextRel) this.activity.stickerContainer.getChildAt(this.activity.stickerContainer.getChildCount() - 1);
        TextOverlayState overlayState = textBox.getOverlayState();
        Intent intent = new Intent(this.activity, TextActivity.class);
        Bundle bundle = new Bundle();
        // Position is truncated to whole pixels. These keys are the extras TextActivity receives.
        bundle.putInt("X", (int) overlayState.x);
        bundle.putInt("Y", (int) overlayState.y);
        bundle.putInt("wi", overlayState.width);
        bundle.putInt("he", overlayState.height);
        bundle.putString("text", overlayState.text);
        bundle.putString("fontName", overlayState.fontName);
        bundle.putInt("tColor", overlayState.textColor);
        bundle.putInt("tAlpha", overlayState.textAlpha);
        bundle.putInt("shadowColor", overlayState.shadowColor);
        bundle.putInt("shadowProg", overlayState.shadowProgress);
        bundle.putString("bgDrawable", overlayState.bgDrawable);
        bundle.putInt("bgColor", overlayState.bgColor);
        bundle.putInt("bgAlpha", overlayState.bgAlpha);
        bundle.putFloat("rotation", overlayState.rotation);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, this.activity.textRequestCode);
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        // Returning true consumes every event inside a double tap.
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Returning true from onDown marks the gesture as handled, so later events of the same
        // gesture, the double tap included, keep being reported.
        return true;
    }
}
