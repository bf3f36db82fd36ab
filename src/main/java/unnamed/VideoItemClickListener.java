/*
 * Responds to a grid tap by fetching the item at that position from the activity's adapter. Any
 * exception, such as one from an adapter that was never set, is printed and swallowed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravatra.background.remove.backgrounderaser.GetAllVideos;

public final class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final GetAllVideos activity;

    public VideoItemClickListener(GetAllVideos activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            this.activity.adapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
