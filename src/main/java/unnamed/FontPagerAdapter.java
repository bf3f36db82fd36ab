/*
 * Supplies the three font pages to a ViewPager and sends font picks from their grids to one
 * listener. Positions 0, 1 and 2 create the basic, more and extra font fragments, and the page
 * count comes from the static pageCount. The listener is static, so every adapter instance and
 * every font fragment shares the last one set. Picks are dropped while it is null.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class FontPagerAdapter extends FragmentPagerAdapter {
    static FontSelectListener listener = null;
    public static int pageCount = 3;
    private Context context;

    public FontPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new BasicFontsFragment();
            case 1:
                return new MoreFontsFragment();
            case 2:
                return new ExtraFontsFragment();
            default:
                // Positions past 2 reach this branch, so this switch covers pageCount values up to
                // 3.
                return null;
        }
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    public static void setListener(FontSelectListener fontSelectListener) {
        listener = fontSelectListener;
    }

    public static void onFontSelected(String fontName) {
        if (listener != null) {
            listener.onFontSelected(fontName);
        }
    }
}
