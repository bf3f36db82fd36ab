package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows one image per Uri. The listener must be set before any item is clicked, since clicks call
 * it directly.
 */
public final class UriAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    /**
     * listener for callbacks when an user clicks on an image
     */
    public UriSelectListener listener;
    /**
     * the context from which we are creating this UriAdapter instance
     */
    public Context context;
    /**
     * Stores the uris of the images to be shown in the imageviews
     */
    public List<Uri> uris;

    /**
     * Constructor which sets the context and List of uris to their desired values
     *
     * @param context  context from which this UriAdapter was constructed
     * @param uris the list of all uris needed to be shown
     */
    public UriAdapter(Context context, List<Uri> uris) {
        this.context = context;
        // The list is held by reference, so later changes to it must be reported to the adapter
        // through its notify methods.
        this.uris = uris;
    }

    /**
     * called when a new view holder is needed. Here, we inflate our layout
     * and create an ImageViewHolder with the inflated layout to be returned
     *
     * @param parent   parent
     * @param viewType viewType
     * @return ImageViewHolder
     */
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(2131427377, parent, false);

        return new ImageViewHolder(this, v);
    }

    /**
     * Sets the image as needed
     *
     * @param holder   ImageViewHolder holder to be modified
     * @param position position of the item in the RecyclerView, i.e, it's index in the list started from 0
     */
    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // load the image at this position into the holder's ImageView
        Glide.with(this.context)
                .load(this.uris.get(position).toString())
                .thumbnail(0.1F)
                .centerCrop()
                .crossFade()
                .placeholder(2131165711)
                .error(2131165743)
                .into(holder.image);
    }

    /**
     * returns the number of images
     * @return number of images
     */
    @Override
    public int getItemCount() {
        return this.uris.size();
    }
}
