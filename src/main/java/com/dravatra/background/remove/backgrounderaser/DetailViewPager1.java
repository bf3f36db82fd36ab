package com.dravatra.background.remove.backgrounderaser;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * ViewPager that acts as its own page transformer. It scales up the centred page and optionally
 * fades its neighbours.
 */
public class DetailViewPager1 extends ViewPager implements ViewPager.PageTransformer {

    private float initialOffset = 0f;
    private int pageMargin;
    private boolean animationEnabled = true;
    private boolean fadeEnabled = false;
    private float fadeFactor = 0.5f;

    /**
     * Constructor
     *
     * @param context Calling context
     */
    public DetailViewPager1(Context context) {
        this(context, null);
    }

    /**
     * DetailViewPager custom constructor
     *
     * @param context Calling context
     * @param attrs   Xml attribute set
     */
    public DetailViewPager1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clipping is off so neighbouring pages show inside the padding.
        setClipChildren(false);
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        setPageTransformer(false, this);
        // Keeps up to three pages on each side attached.
        setOffscreenPageLimit(3);//change the quantity of pager in its caches


        pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        // A 20dp margin becomes padding on all sides, which leaves neighbours partly visible.
        setPadding(pageMargin, pageMargin, pageMargin, pageMargin);

    }

    /**
     * Enables or disables the animation for this viewpager
     *
     * @param animationEnabled Enabled or not
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    /**
     * Enables or disables the fade for this viewpager
     *
     * @param fadeEnabled Enabled or not
     */
    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    /**
     * Sets the fade factor for off screen pages
     *
     * @param fadeFactor Fade factor value
     */
    public void setFadeFactor(float fadeFactor) {
        this.fadeFactor = fadeFactor;
    }

    @Override
    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        setPadding(pageMargin, pageMargin, pageMargin, pageMargin);
    }

    @Override
    public final void transformPage(View view, float position) {
        // With no margin or animation off, pages keep whatever scale and alpha they last had.
        if (pageMargin <= 0 || !animationEnabled)
            return;


        // Each page gets a third of the margin. For example, 20dp at density 3 is 60px, so each
        // page gets 20px.
        view.setPadding(pageMargin / 3, pageMargin / 3, pageMargin / 3, pageMargin / 3);


        // Captured once, from the first fractional position seen. The resting page then sits at
        // position 0 after subtraction.
        if (initialOffset == 0 && position > 0 && position < 1) {
            initialOffset = position;
        }

        position = position - initialOffset;
        float absolutePosition = Math.abs(position);
        if (position <= -1.0f || position >= 1.0f) {
            if (fadeEnabled) {
                view.setAlpha(fadeFactor);
            }
        } else if (position == 0.0f) {
            // The centred page is enlarged by initialOffset. With 0.1, the scale is 1.1, and a
            // page halfway out (|position| 0.5) gets 1.05.
            view.setScaleX(1.0f + initialOffset);
            view.setScaleY(1.0f + initialOffset);
            view.setAlpha(1.0f);
        } else {
            view.setScaleX(1.0f + (1.0f - absolutePosition) * initialOffset);
            view.setScaleY(1.0f + (1.0f - absolutePosition) * initialOffset);
            if (fadeEnabled) {
                // Alpha never drops below fadeFactor.
                view.setAlpha(Math.max(fadeFactor, (1.0f - absolutePosition)));
            }
        }
    }
}
