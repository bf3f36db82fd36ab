package yuku.ambilwarna;

/**
 * Opens AmbilWarnaSquare.setHue, package-private in ambilwarna 2.0.1, to the colour
 * picker in package unnamed.
 */
public final class HueSetter {

    public static void setHue(AmbilWarnaSquare square, float hue) {
        square.setHue(hue);
    }
}
