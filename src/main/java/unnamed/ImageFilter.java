package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The renderer FilterImageview holds: the served GPUImage under the names FilterTask calls. The
 * GPUImage is made when the first filter is set, on FilterTask's thread: its constructor throws
 * where OpenGL ES 2 is missing (as under Robolectric), FilterTask catches that, and the view itself
 * can always be built.
 */
public final class ImageFilter {
    final Context context;
    GPUImage gpuImage;

    public ImageFilter(Context context) {
        this.context = context;
    }

    public void setFilter(GPUImageFilter filter) {
        if (gpuImage == null) {
            gpuImage = new GPUImage(context);
        }
        gpuImage.setFilter(filter);
    }

    public void refresh() {
        gpuImage.requestRender();
    }

    public Bitmap getFilteredBitmap(Bitmap bitmap) {
        return gpuImage.getBitmapWithFilterApplied(bitmap);
    }
}
