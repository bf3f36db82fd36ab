package com.dravatra.background.remove.backgrounderaser;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

import unnamed.AutoFitEditTextSizer;
import unnamed.TextSizeTester;

/**
 * EditText that shrinks its text to fit the measured content area. It searches between minTextSize
 * and the requested size (textSizePx). Results are cached by text length while the cache is
 * enabled.
 */
public class AutoFitEditText extends AppCompatEditText {


    private final RectF availableArea = new RectF();

    /** paint measurewidth */
    public TextPaint measurePaint;

    private TextSizeTester sizeTester;

    public float lineSpacingMultiplier = 1.0f;

    public float lineSpacingExtra = 0.0f;

    private int maxLines;

    private float textSizePx;

    private Float minTextSize;

    private final SparseIntArray sizeCache = new SparseIntArray();

    private boolean sizeCacheEnabled = true;

    public int contentWidth;

    /**
     * Stays false until sizeTester exists. Until then, resizeText returns at once, including when
     * it is called through overridden setters during super construction.
     */
    private boolean initialized = false;

    public AutoFitEditText(Context context) {
        this(context, null, 0);
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
            textSizePx = getTextSize();
            // maxLines is still 0 here unless an overridden line setter ran during super
            // construction. 0 is mapped to -1, meaning no line limit.
            if (maxLines == 0) {
                // no line limit
                maxLines = -1;
            }
            sizeTester = new AutoFitEditTextSizer(this);
            initialized = true;
        } catch (Exception e){
            e.printStackTrace();
        }



    }

    @Override
    public void setTypeface(Typeface tf) {
        // Created lazily from the view's paint, because setTypeface can run before the constructor
        // body. The typeface is applied to both paints.
        if (this.measurePaint == null) {
            this.measurePaint = new TextPaint(getPaint());
        }
        this.measurePaint.setTypeface(tf);
        super.setTypeface(tf);
        // Sizes found with the old font no longer hold.
        if (initialized) {
            this.sizeCache.clear();
            resizeText();
        }
    }

    @Override
    public void setTextSize(float size) {
        // As in TextView, the value is in scaled pixels.
        this.textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        // Cached sizes assume the old requested size, so any change to it invalidates them.
        this.sizeCache.clear();
        resizeText();
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        this.maxLines = maxlines;
        // Sizes cached under the old line limit no longer hold; the cache exists once initialized.
        if (initialized) this.sizeCache.clear();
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
        if (initialized) this.sizeCache.clear();
        resizeText();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            this.maxLines = 1;
        } else {
            this.maxLines = -1;
        }
        if (initialized) this.sizeCache.clear();
        resizeText();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        this.maxLines = lines;
        if (initialized) this.sizeCache.clear();
        resizeText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        final Context c = getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        this.textSizePx = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        this.sizeCache.clear();
        resizeText();
    }

    /**
     * Only records the spacing values. No resize is triggered here.
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        this.lineSpacingMultiplier = mult;
        this.lineSpacingExtra = add;
    }

    public void setMinTextSize(Float minTextSize) {
        this.minTextSize = minTextSize;
        this.sizeCache.clear();
        resizeText();
    }

    private void resizeText() {
        try {
            if (!initialized)
                return;
            // Rounded, not truncated. For example, 12sp at density 2.625 is 31.5px, which gives
            // 32.
            final int minTextSizeInt = Math.round(minTextSize);
            // Before the first layout the measured sizes are 0. The width check then returns, and
            // sizing waits for onSizeChanged.
            final int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
            this.contentWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            if (this.contentWidth <= 0)
                return;
            this.availableArea.right = this.contentWidth;
            this.availableArea.bottom = heightLimit;
            // The pixel overload goes straight to the superclass, so textSizePx keeps the
            // requested size. Repeated resizes therefore start from that size and never ratchet
            // down.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, findBestSize(minTextSizeInt, (int) this.textSizePx, sizeTester, availableArea));
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Enables or disables size caching. This stores the font
     * size against getText().length().
     *
     * @param enable enable font size caching
     */

    public void setEnableSizeCache(boolean enable) {
        this.sizeCacheEnabled = enable;
        this.sizeCache.clear();
        resizeText();
    }

    /**
     * Finds the best text size, using the size cache when it is enabled.
     *
     * @param lower      lower bound
     * @param upper      upper bound
     * @param sizeTester the test implementation
     * @param availableSpace the available space
     * @return the best size found
     */

    private int findBestSize(final int lower, final int upper, final TextSizeTester sizeTester, final RectF availableSpace)
            {
        if (!sizeCacheEnabled) {
            return binarySearchSize(lower, upper, sizeTester, availableSpace);
        }

        final String text = getText().toString();
        // The key is the length only, so two texts of equal length share a size. A stored 0 reads
        // as absent (SparseIntArray's default), so a size of 0 is recomputed every time.
        final int key = text == null ? 0 : text.length();
        int size = this.sizeCache.get(key);
        if (size != 0) {
            return size;
        }
        size = binarySearchSize(lower, upper, sizeTester, availableSpace);
        this.sizeCache.put(key, size);
        return size;
    }

    /**
     * @param lower      lower bound
     * @param upper      upper bound
     * @param sizeTester sizeTester object
     * @return best size
     */
    private static int binarySearchSize(int lower, int upper, TextSizeTester sizeTester, RectF availableSpace
    ) {
        // fitsBounds returns a negative value when the size fits with room, positive when it is
        // too big, and 0 for an exact fit. lower to upper is tried. For example, with lower 32 and
        // upper 48, the range is 32..48 and the first test is 40.
        int best = lower;
        int lowerLimit = lower;
        int upperLimit = upper;

        while (lowerLimit <= upperLimit) {
            int testSize;
            // The unsigned shift keeps the midpoint non-negative even if the sum overflows int.
            testSize = (lowerLimit + upperLimit) >>> 1;

            try {
                int result = sizeTester.fitsBounds(testSize, availableSpace);

                if (result < 0) {
                    best = lowerLimit;
                    lowerLimit = testSize + 1; // Try a larger value
                } else if (result > 0) {
                    upperLimit = testSize - 1; // Try a smaller value
                    best = upperLimit;
                } else {
                    return testSize; // best fit
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // When no size fits, the minimum is used.
        return Math.max(best, lower);
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {

        super.onTextChanged(text, start, before, after);
        // Every edit re-fits the text. With caching on, only a new text length costs a search.
        resizeText();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cleared before the size check, so the cache is dropped even when w and h are unchanged.
        sizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            resizeText();
        }
    }
}
