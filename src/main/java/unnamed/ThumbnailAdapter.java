/*
 * Adapts a list of image URIs to item_public_background cells loaded with Glide and reuses
 * recycled item views. A new view gets a ThumbnailHolder stored as its tag, and a recycled view
 * gets its holder back from that tag.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dravatra.background.remove.backgrounderaser.R;

import java.util.List;

public final class ThumbnailAdapter extends ArrayAdapter<Uri> {
    Context context;

    public ThumbnailAdapter(Context context, List<Uri> list) {
        super(context, 0, list);
        this.context = context;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ThumbnailHolder thumbnailHolder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_public_background, null);
            thumbnailHolder = new ThumbnailHolder(this, view);
            view.setTag(thumbnailHolder);
        } else {
            thumbnailHolder = (ThumbnailHolder) view.getTag();
        }
        // Each bind starts a new Glide load into the holder's ImageView, which replaces any load
        // still pending on a recycled view. A tenth-size thumbnail shows first, ic_gallery while
        // loading and ic_load_error on failure.
        Glide.with(this.context).load(getItem(position).toString()).thumbnail(0.1f).centerCrop().crossFade().placeholder(R.drawable.ic_gallery).error(R.drawable.ic_load_error).into(thumbnailHolder.thumbnail);
        return view;
    }
}
