/*
 * Keeps the frame and thumbnail views found once in an item view, so ImageListAdapter can rebind
 * recycled views without repeating findViewById.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.dravatra.background.remove.backgrounderaser.CustomSquareFrameLayout;
import com.dravatra.background.remove.backgrounderaser.R;

final class ImageListHolder {
    final ImageListAdapter adapter;
    CustomSquareFrameLayout frame;
    ImageView thumbnail;

    public ImageListHolder(ImageListAdapter imageListAdapter, View view) {
        this.adapter = imageListAdapter;
        this.frame = (CustomSquareFrameLayout) view.findViewById(R.id.frame);
        this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
    }
}
