/*
 * Decides whether the edit text's current string fits a given area at a proposed text size,
 * returning -1 when it fits and 1 when it is too big. It measures with the view's measurePaint,
 * either as a single line or as a layout wrapped to contentWidth, and reuses one RectF across
 * calls.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

import com.dravatra.background.remove.backgrounderaser.AutoFitEditText;

public final class AutoFitEditTextSizer implements TextSizeTester {
    final AutoFitEditText view;
    final RectF bounds;

    public AutoFitEditTextSizer(AutoFitEditText autoFitEditText) {
        this.view = autoFitEditText;
        this.bounds = new RectF();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final int fitsBounds(int proposedSize, RectF areaForText) {
        this.view.measurePaint.setTextSize(proposedSize);
        String text = this.view.getText().toString();
        if (this.view.getMaxLines() == 1) {
            this.bounds.bottom = this.view.measurePaint.getFontSpacing();
            this.bounds.right = this.view.measurePaint.measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, this.view.measurePaint, this.view.contentWidth, Layout.Alignment.ALIGN_NORMAL, this.view.lineSpacingMultiplier, this.view.lineSpacingExtra, true);
            // A getMaxLines value of -1 means no line limit; otherwise, wrapping onto more lines
            // than allowed counts as too big whatever the width.
            if (this.view.getMaxLines() != -1 && layout.getLineCount() > this.view.getMaxLines()) {
                return 1;
            }
            this.bounds.bottom = layout.getHeight();
            int largestLineWidth = -1;
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (largestLineWidth < layout.getLineWidth(i)) {
                    largestLineWidth = (int) layout.getLineWidth(i);
                }
            }
            this.bounds.right = largestLineWidth;
        }
        // Pins the measured box at the origin so contains compares sizes: for an area of
        // 0,0,200,50, a 180 by 40 box gives -1 and a 220 by 40 box gives 1.
        this.bounds.offsetTo(0.0f, 0.0f);
        if (areaForText.contains(this.bounds)) {
            return -1;
        }
        return 1;
    }
}
