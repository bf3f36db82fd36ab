package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the picker's view has been laid out, puts the cursors at the starting colour, then stops
 * listening.
 */
final class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AmbilWarnaDialog picker;
    final View view;

    DialogLayoutListener(AmbilWarnaDialog ambilWarnaDialog, View view) {
        this.picker = ambilWarnaDialog;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        this.picker.positionHueCursor();
        if (this.picker.hasAlpha) {
            this.picker.positionAlphaCursor();
        }
        this.picker.positionSatBriCursor();
        if (this.picker.hasAlpha) {
            AmbilWarnaDialog.updateOverlay(this.picker);
        }
        this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
