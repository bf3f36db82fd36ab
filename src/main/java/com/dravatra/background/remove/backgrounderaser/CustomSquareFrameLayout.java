/*
 * Frame layout whose measured height is set to its width's value, so it lays out as a square.
 */
package com.dravatra.background.remove.backgrounderaser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomSquareFrameLayout extends FrameLayout {


    public CustomSquareFrameLayout(Context context) {
        super(context);
    }

    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass is told the new height equals the new width.
        super.onSizeChanged(w, w  , oldw, oldh);
    }

}
