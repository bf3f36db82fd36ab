/*
 * Builds the adjustment chain for a FilterImageview and renders its working bitmap through that
 * chain on the calling thread. The chain is contrast, then exposure, then saturation, each set
 * from the view's slider values through FilterParamSetter. The output is stored in the view's
 * filteredBitmap, and the progress dialog is dismissed at the end whether filtering worked or not.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.dravatra.background.remove.backgrounderaser.FilterImageview;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * Runnable for applying filter
 */
public final class FilterTask implements Runnable {
    final ProgressDialog dialog;
    final FilterImageview view;

    public FilterTask(FilterImageview view, ProgressDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    /**
     * Callback for applying filter
     */
    public final void run() {
        try {
            // brightnessValue drives the EXPOSURE filter and saturationValue drives the SATURATION
            // filter.
            GPUImageFilter contrastFilter = FilterFactory.createFilter(view.context, FilterType.CONTRAST);
            GPUImageFilter brightnessFilter = FilterFactory.createFilter(view.context, FilterType.EXPOSURE);
            GPUImageFilter saturationFilter = FilterFactory.createFilter(view.context, FilterType.SATURATION);
            FilterParamSetter paramSetter = new FilterParamSetter(contrastFilter);
            paramSetter.setValue(view.contrastValue);
            paramSetter = new FilterParamSetter(brightnessFilter);
            // The brightness slider value is shifted by 25 before it reaches the exposure filter,
            // so a brightnessValue of 0 passes 25.
            paramSetter.setValue(view.brightnessValue + 25);
            paramSetter = new FilterParamSetter(saturationFilter);
            paramSetter.setValue(view.saturationValue);
            // Filters are added in the order contrast, exposure, saturation.
            GPUImageFilterGroup filterChain = new GPUImageFilterGroup();
            filterChain.addFilter(contrastFilter);
            filterChain.addFilter(brightnessFilter);
            filterChain.addFilter(saturationFilter);
            // The group is installed before refresh, so the refresh and the render below use the
            // new chain and not the previous one.
            view.imageFilter.setFilter(filterChain);
            view.imageFilter.refresh();
            // Shrink the bitmap by 10% on each out-of-memory error until filtering succeeds
            while (true) {
                try {
                    view.filteredBitmap = view.imageFilter.getFilteredBitmap(view.workingBitmap);
                    break;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // Each retry uses a bitmap 90% as wide and high as before, with sizes
                    // truncated to int. For example, 1000x800 becomes 900x720 and then 810x648.
                    // The smaller bitmap replaces view.workingBitmap, so later runs also start
                    // from the reduced size.
                    view.workingBitmap = Bitmap.createScaledBitmap(view.workingBitmap, (int) (0.9 * view.workingBitmap.getWidth()), (int) (0.9 * view.workingBitmap.getHeight()), true);
                }
            }
        } catch (Exception e) {
            // An exception skips the render, and filteredBitmap keeps its earlier value.
            e.printStackTrace();
        }
        // Dismiss runs after both success and exception, so the dialog never stays open.
        dialog.dismiss();
    }
}
