/*
 * Shrinks the text of a TextView until it fits the padded view area, searching whole pixel sizes
 * between a minimum (12sp by default) and the size last requested through setTextSize. Every
 * setter that can change the fit (text, size, caps, typeface, line limit, view size) ends in
 * resizeText, which measures the content area and hands it to a binary search that asks the sizer
 * built in the constructor whether each size fits. The chosen size is applied in pixels through
 * the superclass, so the requested size stays as the search's upper bound.
 */
package com.dravatra.background.remove.backgrounderaser;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import unnamed.AutoResizeTextSizer;
import unnamed.ResizeTextSizeTester;

public class AutoResizeTextView extends AppCompatTextView {


    private final RectF availableArea = new RectF();

    /** paint measurewidth */
    public TextPaint measurePaint;

    /**
     * Set only after the superclass constructor returns, so resizeText must not run before
     * initialized is true.
     */
    private final ResizeTextSizeTester sizeTester;

    public float lineSpacingMultiplier = 1.0f;

    public float lineSpacingExtra = 0.0f;

    /**
     * Mirrors the line limit for getMaxLines; it stays 0 unless a setter ran during superclass
     * construction.
     */
    private int maxLines;

    private float textSizePx;

    private float minTextSize;



    public int contentWidth;

    /**
     * Any overridden setter called from the superclass constructor runs while this is still false,
     * so resizeText returns before touching the unset sizeTester.
     */
    private boolean initialized = false;

    public AutoResizeTextView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs

            , final int defStyle) {
        super(context, attrs, defStyle);

            minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
            textSizePx = getTextSize();
        measurePaint = new TextPaint(getPaint());

        if (maxLines == 0) {
            // no line limit
            maxLines = -1;
        }
        sizeTester = new AutoResizeTextSizer(this);
        initialized = true;

    }



    /**
     * Capitalised text measures wider, so the fit is searched again.
     */
    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        resizeText();
    }

    @Override
    public void setTypeface(Typeface tf) {

            super.setTypeface(tf);
             resizeText();

    }

    @Override
    public void setTextSize(float size) {

        // As in TextView, the value is in scaled pixels.
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        resizeText();
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        resizeText();
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setSingleLine() {

        super.setSingleLine();
        this.maxLines = 1;
        resizeText();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            maxLines = 1;
        } else {
            maxLines = -1;
        }
        resizeText();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        resizeText();
    }



    @Override
    public void setTextSize(int unit, float size) {
        final Context c = getContext();
        Resources r;
        if (c == null) {
            // Without a context, the system display metrics convert the unit.
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        textSizePx = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());

        resizeText();
    }

    /**
     * Only records the spacing in the public fields; no resize is done here.
     */
    @Override
    public void setLineSpacing(float add, float mult) {

        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;


    }

    public void setMinTextSize(float minTextSize) {

        this.minTextSize = minTextSize;
        resizeText();

    }

    private void resizeText() {

        if (!initialized)
            return;

        // The cast truncates, e.g. 12sp at density 2.625 is 31.5px and becomes 31.
        final int minTextSizeInt = (int)(minTextSize);
        final int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        contentWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

        // Before the first layout the measured width is 0, so nothing is searched until the view
        // has a size.
        if (contentWidth <= 0)
            return;
        // Copied from the current paint on each pass so measuring uses the present typeface and
        // style.
        measurePaint = new TextPaint(getPaint());


        availableArea.right = contentWidth;
        availableArea.bottom = heightLimit;
        applyTextSize(minTextSizeInt);
    }

    private void applyTextSize(final int minTextSize) {

        int best;
        best = binarySearchSize(minTextSize, (int) textSizePx, sizeTester, availableArea);
        // Applied through super in pixels; the overridden setTextSize would overwrite textSizePx
        // and start another resize.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
    }


    private static int binarySearchSize(int lower, int upper, ResizeTextSizeTester sizeTester, RectF availableSpace
    ) {
        // If upper is below lower, for example a requested size smaller than the minimum, the loop
        // never runs and lower is returned.
        int best = lower;

        int lowerLimit = lower;
        int upperLimit = upper;

        while (lowerLimit <= upperLimit) {
            int testSize;
            // The unsigned shift keeps the midpoint positive even if the sum overflows. With lower
            // 12 and upper 48 the first test is 30; if that is too big, upper becomes 29 and the
            // next test is 20.
            testSize = (lowerLimit + upperLimit) >>> 1;
            int result = sizeTester.fitsBounds(testSize, availableSpace);

            if (result < 0) {
                // Records the lower limit from before it is raised, not the tested size.
                best = lowerLimit;
                lowerLimit = testSize + 1; // Try a larger value
            } else if (result > 0) {
                upperLimit = testSize - 1; // Try a smaller value
                best = upperLimit;
            } else {
                return testSize; // best fit
            }
        }
        // When no size fits, the minimum is used.
        return Math.max(best, lower);
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {

        super.onTextChanged(text, start, before, after);
        resizeText();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            resizeText();
        }
    }

    /**
     * Only space and hyphen count; tabs and other whitespace do not.
     */
    public static boolean isWordSeparator(final char c) {
        return c == ' ' || c == '-';
    }
}
