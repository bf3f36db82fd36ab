package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dravatra.background.remove.backgrounderaser.R;

/**
 * ViewHolder for each of the items in our RecyclerView in UriAdapter
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter is kept so a click reads the adapter's current listener and list at click time.
     */
    final UriAdapter adapter;
    /**
     * the ImageView object in the layout
     */
    public ImageView image;

    /**
     * constructor which sets the view and the ImageView to our desired values
     * @param v view to be displayed
     */
    public ImageViewHolder(UriAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // The layout must hold an ImageView with id image, or the cast or the listener setup below
        // fails.
        this.image = (ImageView) v.findViewById(R.id.image);
        //add an onClick listener that notifies the adapter's listener that an image has been selected
        image.setOnClickListener(new ItemClickListener(this, adapter));
    }

}
