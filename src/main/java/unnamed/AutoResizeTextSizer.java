/*
 * Tests whether the text view's displayed string fits an area at a proposed size, returning -1
 * when it fits and 1 when it is too big. Unlike the edit-text version, it measures the string
 * after the view's transformation method and refuses any wrap that splits a word across lines.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.method.TransformationMethod;

import com.dravatra.background.remove.backgrounderaser.AutoResizeTextView;

public final class AutoResizeTextSizer implements ResizeTextSizeTester {
    final AutoResizeTextView view;
    final RectF bounds;

    public AutoResizeTextSizer(AutoResizeTextView autoResizeTextView) {
        this.view = autoResizeTextView;
        this.bounds = new RectF();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final int fitsBounds(int proposedSize, RectF areaForText) {
        this.view.measurePaint.setTextSize(proposedSize);
        String text;
        // Measuring the transformed text keeps the test in step with what is actually drawn when a
        // transformation changes or replaces characters.
        TransformationMethod method = this.view.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(this.view.getText(), this.view).toString();
        } else {
            text = this.view.getText().toString();
        }
        if (this.view.getMaxLines() == 1) {
            this.bounds.bottom = this.view.measurePaint.getFontSpacing();
            this.bounds.right = this.view.measurePaint.measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, this.view.measurePaint, this.view.contentWidth, Layout.Alignment.ALIGN_NORMAL, this.view.lineSpacingMultiplier, this.view.lineSpacingExtra, true);
            // With a line limit set (any value but -1), needing more lines than allowed means too
            // big.
            if (this.view.getMaxLines() != -1 && layout.getLineCount() > this.view.getMaxLines()) {
                return 1;
            }
            this.bounds.bottom = layout.getHeight();
            int maxWidth = -1;
            int lineCount = layout.getLineCount();
            int i = 0;
            while (i < lineCount) {
                int end = layout.getLineEnd(i);
                // The last line has no following break to check, and end > 0 keeps charAt from
                // reading index -1.
                if (i < lineCount - 1 && end > 0) {
                    char lastChar = text.charAt(end - 1);
                    // result unused; only the index check of charAt takes effect
                    text.charAt(end);
                    // A line that ends in a non-separator was broken mid-word, so this size is
                    // refused even if the box would fit.
                    if (!AutoResizeTextView.isWordSeparator(lastChar)) {
                        return 1;
                    }
                }
                if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                    // Width is right minus left, each truncated to int first, so a line running
                    // from 10.6 to 120.9 counts as 110.
                    maxWidth = ((int) layout.getLineRight(i)) - ((int) layout.getLineLeft(i));
                }
                i++;
            }
            this.bounds.right = maxWidth;
        }
        this.bounds.offsetTo(0.0f, 0.0f);
        if (areaForText.contains(this.bounds)) {
            return -1;
        }
        return 1;
    }
}
