/*
 * Image view that reports its width value as both measured dimensions, so it shows as a square.
 */
package com.dravatra.background.remove.backgrounderaser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomSquareImageView extends ImageView {

    public CustomSquareImageView(Context context) {
        super(context);
    }

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides the height just measured by the superclass.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }


}
