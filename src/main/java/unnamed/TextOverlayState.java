package unnamed;

import android.os.Bundle;

/**
 * The state of a text box on the picture: position, size and rotation, text and font, colours.
 * Travels to TextActivity and back under the keys TextGestureListener puts.
 */
public final class TextOverlayState {
    public float x;
    public float y;
    public int width;
    public int height;
    public String text;
    public String fontName;
    public int textColor;
    public int textAlpha;
    public int shadowColor;
    public int shadowProgress;
    public String bgDrawable;
    public int bgColor;
    public int bgAlpha;
    public float rotation;

    /** Reads the keys TextGestureListener puts; a missing key gives the plain default. */
    public static TextOverlayState fromBundle(Bundle bundle) {
        TextOverlayState state = new TextOverlayState();
        state.x = bundle.getInt("X");
        state.y = bundle.getInt("Y");
        state.width = bundle.getInt("wi");
        state.height = bundle.getInt("he");
        state.text = bundle.getString("text", "");
        state.fontName = bundle.getString("fontName");
        state.textColor = bundle.getInt("tColor", 0xff000000);
        state.textAlpha = bundle.getInt("tAlpha", 255);
        state.shadowColor = bundle.getInt("shadowColor");
        state.shadowProgress = bundle.getInt("shadowProg");
        state.bgDrawable = bundle.getString("bgDrawable", "0");
        state.bgColor = bundle.getInt("bgColor");
        state.bgAlpha = bundle.getInt("bgAlpha");
        state.rotation = bundle.getFloat("rotation");
        return state;
    }
}
