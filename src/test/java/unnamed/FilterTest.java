/*
 * These tests cover the photo overlay, FilterImageview, placed on the add-background screen, and
 * FilterFactory's filters. The first saves a 100x100 PNG, red on the left half and blue on the
 * right, as Photo_1.png, starts the screen and finds the overlay among stickerContainer's
 * children. shown reads colours back by drawing the overlay's parent and mapping a point of the
 * working bitmap through the image matrix. The checks cover mirroring, filter runs that end with
 * dismissed dialogs, opacity, and that every FilterType builds a filter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;
import com.dravatra.background.remove.backgrounderaser.FilterImageview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/** The add-background screen's photo overlay (FilterImageview) and the filters FilterTask builds. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /** The colour the overlay shows at x = fraction of its picture's width, on its parent as drawn. */
    private static int shown(FilterImageview view, float fraction) {
        // The whole parent is drawn, so the result includes the image matrix and the overlay's
        // alpha as they are actually rendered.
        View parent = (View) view.getParent();
        Bitmap drawn = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(drawn));
        // For example, a fraction of 0.25 on the 100 px photo gives the point (25, 50), which
        // falls in the red half before any flip.
        float[] point = {view.workingBitmap.getWidth() * fraction, view.workingBitmap.getHeight() / 2f};
        view.getImageMatrix().mapPoints(point);
        // mapPoints gives view coordinates; adding getLeft/getTop moves them into the parent's
        // bitmap, and the int casts truncate.
        return drawn.getPixel((int) point[0] + view.getLeft(), (int) point[1] + view.getTop());
    }

    @Test
    public void photoOverlayMirrorsFadesAndRunsItsFilters() throws Exception {
        // the cut-out FeatherActivity saved: red left half, blue right half
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Columns 50 to 99 become blue, giving the right half.
        for (int x = 50; x < 100; x++) for (int y = 0; y < 100; y++) photo.setPixel(x, y, Color.BLUE);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background_eraser_photo/Photo_1.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AddBackgroundActivity activity = Robolectric.buildActivity(AddBackgroundActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FilterImageview view = null;
        // If there are several overlays, the last one found is kept.
        for (int i = 0; i < activity.stickerContainer.getChildCount(); i++) {
            if (activity.stickerContainer.getChildAt(i) instanceof FilterImageview) {
                view = (FilterImageview) activity.stickerContainer.getChildAt(i);
            }
        }
        assertNotNull(view);
        assertEquals(Color.RED, shown(view, 0.25f));

        view.setFlip();
        // After the flip, column 10 is blue and column 90 is red, so the mirror is horizontal.
        assertEquals(Color.BLUE, view.workingBitmap.getPixel(10, 50));
        assertEquals(Color.RED, view.workingBitmap.getPixel(view.workingBitmap.getWidth() - 10, 50));
        assertEquals(Color.BLUE, shown(view, 0.25f));

        // setFlip and a contrast change run FilterTask behind a progress dialog. Robolectric has no
        // OpenGL ES: GPUImage refuses to start, FilterTask catches that and still dismisses the
        // dialog, so no filteredBitmap comes and the view keeps its (mirrored) picture.
        Dialog dialog = ShadowDialog.getLatestDialog();
        view.setContrastValue(80);
        view.applyFilterInBackground();
        Dialog contrastDialog = ShadowDialog.getLatestDialog();
        // Sleeping gives real time for the filter work to end, and each idle runs what it posted
        // back, such as the dismissals. The 10 s bound stops the test from hanging if a dialog
        // never closes.
        for (long end = System.currentTimeMillis() + 10000; (dialog.isShowing() || contrastDialog.isShowing()) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        assertFalse(contrastDialog.isShowing());
        assertNull(view.filteredBitmap);
        // The drawable still shows the mirrored working bitmap itself, not a copy.
        assertSame(view.workingBitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());

        view.setOpacityVal(128);
        // A delta of 1 allows for rounding when alpha 128 is blended into the drawn bitmap.
        assertEquals(128, Color.alpha(shown(view, 0.25f)), 1);
        view.setOpacityVal(255);
        // Full opacity restores solid blue, because the picture stays mirrored.
        assertEquals(Color.BLUE, shown(view, 0.25f));
    }

    @Test
    public void everyFilterTypeBuildsAServedFilter() {
        Context context = RuntimeEnvironment.getApplication();
        // FilterType.values() yields int codes here, each passed to createFilter.
        for (int type : FilterType.values()) {
            assertNotNull(FilterFactory.createFilter(context, type));
        }
        assertTrue(FilterFactory.createFilter(context, FilterType.SATURATION) instanceof GPUImageSaturationFilter);
        // The cast checks the filter's type, and the non-null bitmap shows its lookup image was
        // loaded.
        assertNotNull(((GPUImageLookupFilter) FilterFactory.createFilter(context, FilterType.LOOKUP_TWENTY_FOUR)).getBitmap());
    }
}
