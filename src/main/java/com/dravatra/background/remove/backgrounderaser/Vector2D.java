package com.dravatra.background.remove.backgrounderaser;

import android.graphics.PointF;

public class Vector2D extends PointF {

    /**
     * Angle in degrees from the first vector to the second.
     */
    public static float angleBetween(Vector2D from, Vector2D to) {
        return (float) Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
    }
}
