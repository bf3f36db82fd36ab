package unnamed;

/**
 * One pinch step as TransformGestureListener computes it.
 */
final class TransformState {
    float scale;
    float rotation;
    float deltaX;
    float deltaY;
    float pivotX;
    float pivotY;
    float minScale;
    float maxScale;
}
