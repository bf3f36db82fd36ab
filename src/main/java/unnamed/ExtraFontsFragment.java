/*
 * Shows sixteen font file names in a grid and reports the one the user picks. Each time the view
 * is created, fontNames is refilled, a FontListAdapter is built over that same list, and an
 * ExtraFontClickListener is attached that reads fontNames by grid position. List order and grid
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

public final class ExtraFontsFragment extends Fragment {
    GridView fontGrid;
    ArrayList<String> fontNames = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_fonts_extra, viewGroup, false);
        // Clearing first stops the names from doubling when the view is recreated for the same
        // fragment instance.
        this.fontNames.clear();
        this.fontNames.add("font29.ttf");
        this.fontNames.add("font30.ttf");
        this.fontNames.add("font31.ttf");
        this.fontNames.add("font32.ttf");
        // Extensions here mix otf, ttf and TTF, and each is passed on unchanged to the adapter and
        // to the selection callback.
        this.fontNames.add("font33.otf");
        this.fontNames.add("font34.TTF");
        this.fontNames.add("font35.TTF");
        this.fontNames.add("font36.ttf");
        this.fontNames.add("font37.ttf");
        this.fontNames.add("font38.TTF");
        this.fontNames.add("font39.ttf");
        this.fontNames.add("font40.ttf");
        this.fontNames.add("font41.ttf");
        this.fontNames.add("font42.ttf");
        this.fontNames.add("font43.ttf");
        this.fontNames.add("font44.ttf");
        FontListAdapter fontListAdapter = new FontListAdapter(getActivity(), this.fontNames);
        this.fontGrid = (GridView) view.findViewById(R.id.grid_widget);
        this.fontGrid.setAdapter(fontListAdapter);
        this.fontGrid.setOnItemClickListener(new ExtraFontClickListener(this));
        return view;
    }
}
