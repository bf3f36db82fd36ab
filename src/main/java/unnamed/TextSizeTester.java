/*
 * Size test used by AutoFitEditTextSizer, where -1 means fits and 1 means too big.
 */
package unnamed;

import android.graphics.RectF;

public interface TextSizeTester {
    int fitsBounds(int proposedSize, RectF areaForText);
}
