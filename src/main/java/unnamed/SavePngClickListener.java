package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.FeatherActivity;

/**
 * Click listener that shows the size dialog without the watermark
 */
public final class SavePngClickListener implements View.OnClickListener {
    final Dialog dialog;
    final FeatherActivity activity;

    public SavePngClickListener(FeatherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Callback for the PNG click
     */
    public final void onClick(View view) {
        dialog.dismiss();
        activity.showSizeDialog();
        // saveAsPng true selects PNG output in PhotoSaveTask. It is set after showSizeDialog
        // returns, so that call still sees the previous value.
        activity.saveAsPng = true;
    }
}
