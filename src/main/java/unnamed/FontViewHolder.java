/*
 * Holds a row's label TextView so reused rows skip findViewById.
 */
package unnamed;

import android.widget.TextView;

public final class FontViewHolder {
    final FontListAdapter adapter;
    TextView label;

    public FontViewHolder(FontListAdapter fontListAdapter) {
        this.adapter = fontListAdapter;
    }
}
