package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * A choice in the image source dialog: closes the dialog and hands the option on. A tap on the
 * background grid hands option + position with the drawable b(position + 1).
 */
public final class OptionClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    final Dialog dialog;
    final OptionSelectCallback callback;
    final int option;

    public OptionClickListener(Dialog dialog, OptionSelectCallback callback, int option) {
        this.dialog = dialog;
        this.callback = callback;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.callback.onOptionSelected(this.option, 0);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.dialog.dismiss();
        this.callback.onOptionSelected(this.option + position, this.dialog.getContext().getResources().getIdentifier("b" + (position + 1), "drawable", this.dialog.getContext().getPackageName()));
    }
}
