/*
 * Forwards a tap in the basic font grid to FontPagerAdapter.onFontSelected, passing the name
 * stored at the tapped index of the fragment's fontNames.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class BasicFontClickListener implements AdapterView.OnItemClickListener {
    final BasicFontsFragment fragment;

    BasicFontClickListener(BasicFontsFragment basicFontsFragment) {
        this.fragment = basicFontsFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FontPagerAdapter.onFontSelected(this.fragment.fontNames.get(position));
    }
}
