/*
 * Checks the saved-pictures grid reached from the start screen's My photos button. With pictures
 * saved, it shows one square thumbnail per file, highest-numbered name first; with none, it shows
 * the empty text. open() builds the grid from the intent the button started and polls until
 * loading has settled.
 */
package com.dravatra.background.remove.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The grid of saved pictures, opened from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class GetAllVideosTest {

    /** Opens the grid the way the start screen's "My photos" button does, and waits for the load. */
    private static GetAllVideos open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.myPhotosButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GetAllVideos.class.getName(), intent.getComponent().getClassName());
        GetAllVideos grid = Robolectric.buildActivity(GetAllVideos.class, intent).setup().get();
        // && binds tighter than ||, so the loop keeps waiting while the URI list is null, or while
        // neither the empty text nor an adapter is showing yet. The 5 s deadline is checked every
        // 20 ms.
        for (long end = System.currentTimeMillis() + 5000; grid.photoUris == null || grid.findViewById(R.id.txt_no_image).getVisibility() == View.GONE && grid.gridView.getAdapter() == null; Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    @Test
    public void showsOneThumbnailPerSavedPicture() throws Exception {
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background_eraser_photo");
        // A .temp subfolder sits beside the pictures, and the grid must still count exactly three
        // cells.
        new File(saved, ".temp").mkdirs();
        for (int i = 1; i <= 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(saved, "Photo_" + i + ".png"))) {
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        GetAllVideos grid = open();
        GridView gridView = grid.gridView;
        assertEquals(View.VISIBLE, gridView.getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.txt_no_image).getVisibility());
        assertEquals(3, gridView.getChildCount());
        View cell = gridView.getChildAt(0), thumbnail = cell.findViewById(R.id.thumbnail);
        assertTrue(cell.getWidth() > 0);
        // Thumbnails fill the cell's width and are as high as they are wide.
        assertEquals(cell.getWidth(), thumbnail.getWidth());
        assertEquals(cell.getWidth(), thumbnail.getHeight());
        // Photo_3, the last and highest-numbered file written, is listed first.
        assertTrue(grid.adapter.getItem(0).getPath().endsWith("Photo_3.png"));
    }

    @Test
    public void withNothingSavedShowsTheTextAndBackCloses() throws Exception {
        // This test writes no files, so the grid has nothing to show.
        GetAllVideos grid = open();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.txt_no_image).getVisibility());
        assertEquals(View.GONE, grid.gridView.getVisibility());
        grid.findViewById(R.id.grid_back).performClick();
        assertTrue(grid.isFinishing());
    }
}
