package unnamed;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.dravatra.background.remove.backgrounderaser.EraserActivity;
import com.dravatra.background.remove.backgrounderaser.FeatherActivity;
import com.dravatra.background.remove.backgrounderaser.R;

/**
 * Click listener that processes the image at its largest side
 */
public final class AddBackgroundClickListener implements View.OnClickListener {
    final Dialog dialog;
    final FeatherActivity activity;

    public AddBackgroundClickListener(FeatherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Saves a full-size PNG, then opens the add-background screen
     */
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // PNG output, no custom size and no share screen, so after saving FeatherSaveDismissListener
        // opens AddBackgroundActivity.
        activity.saveAsPng = true;
        activity.customSizeEnabled = false;
        activity.shareAfterSave = false;
        try {
            BitmapFactory.Options options = ImageUtils.getImageBounds(EraserActivity.imageUri, activity);
            int width = options.outWidth;
            int height = options.outHeight;
            int largestSize;
            // The larger side is passed on, e.g. 3000x2000 gives 3000; equal sides give the
            // height.
            if (width > height) {
                largestSize = width;
            } else {
                largestSize = height;
            }
            activity.processImage(largestSize);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.err_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
