/*
 * Shows fourteen font file names in a grid and reports the one the user picks. Each time the view
 * is created, fontNames is refilled, a FontListAdapter is built over that same list, and a
 * BasicFontClickListener is attached that reads fontNames by grid position. List order and grid
 * order therefore stay the same.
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

public final class BasicFontsFragment extends Fragment {
    GridView fontGrid;
    ArrayList<String> fontNames = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_fonts, viewGroup, false);
        // Clearing first stops the names from doubling when the view is recreated for the same
        // fragment instance.
        this.fontNames.clear();
        this.fontNames.add("font1.ttf");
        this.fontNames.add("font2.ttf");
        this.fontNames.add("font3.ttf");
        this.fontNames.add("font4.ttf");
        this.fontNames.add("font5.ttf");
        this.fontNames.add("font6.ttf");
        this.fontNames.add("font7.ttf");
        this.fontNames.add("font8.ttf");
        // The upper-case extension is passed on unchanged to the adapter and to the selection
        // callback.
        this.fontNames.add("font9.TTF");
        this.fontNames.add("font10.ttf");
        this.fontNames.add("font11.ttf");
        this.fontNames.add("font12.ttf");
        this.fontNames.add("font13.ttf");
        this.fontNames.add("font14.ttf");
        FontListAdapter fontListAdapter = new FontListAdapter(getActivity(), this.fontNames);
        this.fontGrid = (GridView) view.findViewById(R.id.grid_widget);
        this.fontGrid.setAdapter(fontListAdapter);
        this.fontGrid.setOnItemClickListener(new BasicFontClickListener(this));
        return view;
    }
}
