/*
 * Shows fourteen more font file names in a grid and reports the one the user picks. Each time the
 * view is created, fontNames is refilled, a FontListAdapter is built over that same list, and a
 * MoreFontClickListener is attached that reads fontNames by grid position. List order and grid
 * order therefore match.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dravatra.background.remove.backgrounderaser.R;

import java.util.ArrayList;

public final class MoreFontsFragment extends Fragment {
    GridView fontGrid;
    ArrayList<String> fontNames = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_fonts_more, viewGroup, false);
        // Clearing first stops the names from doubling when the view is recreated for the same
        // fragment instance.
        this.fontNames.clear();
        this.fontNames.add("font15.ttf");
        this.fontNames.add("font16.ttf");
        this.fontNames.add("font17.ttf");
        this.fontNames.add("font18.ttf");
        this.fontNames.add("font19.ttf");
        this.fontNames.add("font20.TTF");
        this.fontNames.add("font21.ttf");
        // The otf and upper-case TTF extensions are passed on unchanged to the adapter and to the
        // selection callback.
        this.fontNames.add("font22.otf");
        this.fontNames.add("font23.TTF");
        this.fontNames.add("font24.ttf");
        this.fontNames.add("font25.ttf");
        this.fontNames.add("font26.ttf");
        this.fontNames.add("font27.ttf");
        this.fontNames.add("font28.ttf");
        FontListAdapter fontListAdapter = new FontListAdapter(getActivity(), this.fontNames);
        this.fontGrid = (GridView) view.findViewById(R.id.grid_widget);
        this.fontGrid.setAdapter(fontListAdapter);
        this.fontGrid.setOnItemClickListener(new MoreFontClickListener(this));
        return view;
    }
}
