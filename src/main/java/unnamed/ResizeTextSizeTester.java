/*
 * Size test used by AutoResizeTextSizer, where -1 means fits and 1 means too big.
 */
package unnamed;

import android.graphics.RectF;

public interface ResizeTextSizeTester {
    int fitsBounds(int proposedSize, RectF areaForText);
}
