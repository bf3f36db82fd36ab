/*
 * List adapter that shows one row per font asset path and draws each row's label in that font.
 * Rows are reused through a FontViewHolder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravatra.background.remove.backgrounderaser.R;

import java.util.ArrayList;

public final class FontListAdapter extends BaseAdapter {
    private final ArrayList<String> fontPaths;
    private Context context;

    public FontListAdapter(Context context, ArrayList<String> fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public final int getCount() {
        return this.fontPaths.size();
    }

    /**
     * Returns null here and id 0 below for every position, so callers must work from the position
     * and fontPaths rather than getItem or getItemId.
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        FontViewHolder fontViewHolder;
        View fontAdapterView = view;
        if (fontAdapterView == null) {
            fontAdapterView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131427384, null);
            fontViewHolder = new FontViewHolder(this);
            fontViewHolder.label = (TextView) fontAdapterView.findViewById(R.id.tv_adp_fonts);
            fontAdapterView.setTag(fontViewHolder);
        } else {
            fontViewHolder = (FontViewHolder) fontAdapterView.getTag();
        }
        // The typeface is loaded from assets on every bind, reused rows included. A path that
        // names no asset makes createFromAsset throw.
        fontViewHolder.label.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontPaths.get(position)));
        return fontAdapterView;
    }
}
