/*
 * Forwards a tap in the extra font grid to FontPagerAdapter.onFontSelected, passing the name
 * stored at the tapped index of the fragment's fontNames.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ExtraFontClickListener implements AdapterView.OnItemClickListener {
    final ExtraFontsFragment fragment;

    ExtraFontClickListener(ExtraFontsFragment extraFontsFragment) {
        this.fragment = extraFontsFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FontPagerAdapter.onFontSelected(this.fragment.fontNames.get(position));
    }
}
