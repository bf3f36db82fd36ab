package unnamed;

import com.dravatra.background.remove.backgrounderaser.TextActivity;

/**
 * Applies the font chosen on a font page to the text being edited.
 */
public final class TextFontSelectListener implements FontSelectListener {
    final TextActivity activity;

    public TextFontSelectListener(TextActivity textActivity) {
        this.activity = textActivity;
    }

    @Override
    public final void onFontSelected(String fontName) {
        this.activity.setFont(fontName);
    }
}
