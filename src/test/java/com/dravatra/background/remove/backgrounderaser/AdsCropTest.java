/*
 * Robolectric tests of CropActivity on a photo with a known red block. photo() writes the fixture,
 * turned and EXIF-tagged when asked, so that it displays upright. crop() opens the screen on a
 * file Uri, moves the shared crop-window edges over the block, taps crop and waits until the
 * activity finishes. The result file is then checked for size and colour. The error tests cover an
 * undecodable input and a folder that cannot be made; AdsMainTest reuses both static helpers.
 */
package com.dravatra.background.remove.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.edmodo.cropper.cropwindow.edge.Edge;
import com.edmodo.cropper.util.ImageViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AdsCropTest {

    /**
     * Writes a photo shown as screen-width x half that: blue with a red block at (48,32)-(240,128),
     * stored turned back by degrees with that EXIF orientation, so it shows upright.
     */
    static File photo(String name, Bitmap.CompressFormat format, int degrees) throws Exception {
        // The width follows the screen so the photo is shown unscaled; the expected 192x96 crop
        // depends on photo coordinates matching view offsets one to one.
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, width / 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(48, 32, 240, 128, paint);
        Matrix matrix = new Matrix();
        // With 90 the stored pixels are turned a quarter turn anticlockwise and come out width/2
        // wide and width tall; the ROTATE_90 tag below tells a reader to turn them back.
        matrix.postRotate(-degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File dir = new File(Environment.getExternalStorageDirectory(), "photos");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        // Only a 90-degree photo gets the orientation tag; the other files carry none.
        if (degrees == 90) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
            exif.saveAttributes();
        }
        return file;
    }

    /** Opens CropActivity on the intent, sets the crop window over the red block, taps crop and waits for the screen to close. */
    static CropActivity crop(Intent intent) throws Exception {
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // The rect the bitmap occupies inside cropImageView after centre-inside fitting; the edges
        // are set relative to its top-left.
        Rect shown = ImageViewUtil.getBitmapRectCenterInside(activity.bitmap, activity.cropImageView);
        // The Edge constants hold the crop window's coordinates, so setting them moves this
        // activity's window directly.
        Edge.LEFT.setCoordinate(shown.left + 48);
        Edge.TOP.setCoordinate(shown.top + 32);
        Edge.RIGHT.setCoordinate(shown.left + 240);
        Edge.BOTTOM.setCoordinate(shown.top + 128);
        activity.findViewById(R.id.startCropping).performClick();
        // Cropping ends asynchronously: up to 500 rounds of 20 ms, about ten seconds, draining the
        // main looper each time.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static void assertRedBlockSaved(CropActivity activity, String extension) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri uri = shadowOf(activity).getResultIntent().getData();
        // The crop is written under DCIM/Background_eraser_photo/.temp as croped_image, with the
        // input's extension.
        assertTrue(uri.getPath(), uri.getPath().endsWith("DCIM/Background_eraser_photo/.temp/croped_image" + extension));
        Bitmap saved = BitmapFactory.decodeFile(uri.getPath());
        // The block spans 240 - 48 = 192 by 128 - 32 = 96.
        assertEquals(192, saved.getWidth());
        assertEquals(96, saved.getHeight());
        // Samples near the four corners and the centre; thresholds rather than exact red allow for
        // JPEG loss and blended edges.
        for (int[] p : new int[][]{{2, 2}, {189, 2}, {2, 93}, {189, 93}, {96, 48}}) {
            int pixel = saved.getPixel(p[0], p[1]);
            assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60);
        }
    }

    @Test
    public void cropsPngToTheWindowSet() throws Exception {
        File photo = photo("photo.png", Bitmap.CompressFormat.PNG, 0);
        assertRedBlockSaved(crop(new Intent().setData(Uri.fromFile(photo))), ".png");
    }

    @Test
    public void cropsJpegTurnedByItsExifOrientation() throws Exception {
        File photo = photo("photo.jpg", Bitmap.CompressFormat.JPEG, 90);
        assertRedBlockSaved(crop(new Intent().setData(Uri.fromFile(photo))), ".jpg");
    }

    @Test
    public void undecodableFileEndsTheScreenWithTheErrorToast() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an image".getBytes());
        }
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, new Intent().setData(Uri.fromFile(file))).setup().get();
        // The screen finishes during setup, before any crop tap.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void folderThatCantBeMadeIsToldAndGivesNoResult() throws Exception {
        File blocker = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background_eraser_photo");
        blocker.getParentFile().mkdirs();
        // A plain file at the folder's path makes mkdirs fail.
        blocker.createNewFile();
        CropActivity activity = crop(new Intent().setData(Uri.fromFile(photo("photo.png", Bitmap.CompressFormat.PNG, 0))));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.cant_create_folder), ShadowToast.getTextOfLatestToast());
    }
}
