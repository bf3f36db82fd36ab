package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Sets the strength of a filter FilterTask chains from a control's value in percent: contrast and
 * saturation 0..2, exposure -10..10, so 50 leaves the picture as it is.
 */
final class FilterParamSetter {
    final GPUImageFilter filter;

    FilterParamSetter(GPUImageFilter filter) {
        this.filter = filter;
    }

    void setValue(int percentage) {
        if (filter instanceof GPUImageContrastFilter) {
            ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
        } else if (filter instanceof GPUImageExposureFilter) {
            ((GPUImageExposureFilter) filter).setExposure(range(percentage, -10.0f, 10.0f));
        } else if (filter instanceof GPUImageSaturationFilter) {
            ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
        }
    }

    static float range(int percentage, float start, float end) {
        return (end - start) * percentage / 100.0f + start;
    }
}
