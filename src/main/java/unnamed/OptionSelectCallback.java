package unnamed;

/**
 * Receives the background source chosen in AddBackgroundActivity's image source dialog: the
 * option and, for a built-in background, its drawable id.
 */
public interface OptionSelectCallback {

    void onOptionSelected(int option, int drawableId);
}
