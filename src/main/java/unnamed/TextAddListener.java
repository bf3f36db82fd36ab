/*
 * A click opens TextActivity for a new text. When its result comes back, onTextResult turns the
 * returned bundle into overlay state and applies it either to the box being edited or to a newly
 * added, centred box, then selects that box. The activity's textEdited flag decides between the
 * two paths, and both paths clear it.
 */
package unnamed;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;
import com.dravatra.background.remove.backgrounderaser.AutofitTextRel;
import com.dravatra.background.remove.backgrounderaser.TextActivity;

/**
 * Starts TextActivity for a new text, and puts TextActivity's result on the text box that was
 * double-tapped (textEdited: the container's last child) or on a new box centred in the container.
 */
public final class TextAddListener implements View.OnClickListener {
    final AddBackgroundActivity activity;

    public TextAddListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final void onClick(View view) {
        // Clearing the flag makes the coming result create a new box instead of overwriting the
        // last one.
        this.activity.textEdited = false;
        this.activity.startActivityForResult(new Intent(this.activity, TextActivity.class), this.activity.textRequestCode);
    }

    public final void onTextResult(Intent data) {
        TextOverlayState state = TextOverlayState.fromBundle(data.getExtras());
        AutofitTextRel textBox;
        if (this.activity.textEdited) {
            // Treats the container's last child as the box being edited, so a view added after
            // that box would be overwritten instead.
            textBox = (AutofitTextRel) this.activity.stickerContainer.getChildAt(this.activity.stickerContainer.getChildCount() - 1);
        } else {
            textBox = new AutofitTextRel(this.activity);
            textBox.gestureDetector = new GestureDetector(this.activity, new TextGestureListener(this.activity));
            textBox.eventListener = this.activity;
            // A new box is 240 by 120 dp and centred. For example, if dpToPx gives 480 px for the
            // width and the container is 1080 px wide, x = (1080 - 480) / 2 = 300.
            state.width = ImageUtils.dpToPx(this.activity, 240);
            state.height = ImageUtils.dpToPx(this.activity, 120);
            state.x = (this.activity.stickerContainer.getWidth() - state.width) / 2;
            state.y = (this.activity.stickerContainer.getHeight() - state.height) / 2;
            this.activity.stickerContainer.addView(textBox);
        }
        // Cleared on both paths, so a later result does not reuse this box by mistake.
        this.activity.textEdited = false;
        textBox.setOverlayState(state);
        this.activity.dismissOverlays();
        textBox.setBorderVisibility(true);
        this.activity.selectedTextView = textBox;
    }
}
