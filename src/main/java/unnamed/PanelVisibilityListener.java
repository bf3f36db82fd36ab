package unnamed;

/**
 * DrawingView reports panel changes here: bottom state 5 hides the eraser panel, top state 1 shows
 * the shape panel and 0 hides it.
 */
public interface PanelVisibilityListener {
    void onBottomPanelChanged(int state);

    void onTopPanelChanged(int state);
}
