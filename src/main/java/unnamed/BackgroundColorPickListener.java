/*
 * Hands the colour chosen in the picker dialog to AddBackgroundActivity as the new background.
 */
package unnamed;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

/**
 * The colour picker's listener: the chosen colour becomes the background.
 */
public final class BackgroundColorPickListener implements ColorPickerListener {
    final AddBackgroundActivity activity;

    public BackgroundColorPickListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    /**
     * Cancelling leaves the current background as it is.
     */
    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        this.activity.setBackgroundColor(color);
    }
}
