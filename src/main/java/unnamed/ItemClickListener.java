/*
 * Click listener for a list item that reads the holder's current layout position and passes the
 * URI at that index to the adapter's selection listener.
 */
package unnamed;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final ImageViewHolder holder;
    final UriAdapter adapter;

    ItemClickListener(ImageViewHolder holder, UriAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        UriSelectListener listener = this.holder.adapter.listener;
        int position = this.holder.getLayoutPosition();
        listener.onUriSelected(this.holder.adapter.uris.get(position));
    }
}
