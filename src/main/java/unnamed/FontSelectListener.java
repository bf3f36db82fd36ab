package unnamed;

/**
 * Receives the asset file name of the font chosen on a font page.
 */
public interface FontSelectListener {
    void onFontSelected(String fontName);
}
