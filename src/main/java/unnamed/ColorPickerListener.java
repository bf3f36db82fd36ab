package unnamed;

/**
 * Receives the result of AmbilWarnaDialog: the chosen colour, or a cancel.
 */
public interface ColorPickerListener {

    void onCancel(AmbilWarnaDialog dialog);

    void onOk(AmbilWarnaDialog dialog, int color);
}
