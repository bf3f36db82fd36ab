/*
 * Robolectric tests of AddBackgroundActivity, the screen that puts backgrounds and photos behind
 * and over a saved cut-out. Tests write PNG fixtures into the app's DCIM folder and start the
 * screen. They then drive its buttons, dialogs and result intents. Each outcome is checked by
 * drawing captureLayout into a bitmap and sampling pixels at fixed points. Every test starts its
 * own activity, but the steps inside the first test build on each other: each later check assumes
 * the backgrounds and photos the earlier steps applied are still in place.
 */
package com.dravatra.background.remove.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The add-background screen: backgrounds behind the cut-out, a photo on top, save and share. */
@RunWith(RobolectricTestRunner.class)
public class AddBackgroundTest {
    /** A 100x100 PNG, transparent but for colour in [left, right) x [20, 80). */
    private static File png(File file, int left, int right, int color) throws Exception {
        // ARGB_8888 keeps pixels outside the painted band fully transparent, so whatever lies
        // under this picture shows through them.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Paints columns left to right-1 over rows 20 to 79; png(f, 20, 50, YELLOW) covers x = 35
        // but not x = 65, while png(f, 20, 80, RED) covers both, which is why the 35% and 65%
        // samples can tell the two apart.
        for (int x = left; x < right; x++) for (int y = 20; y < 80; y++) bitmap.setPixel(x, y, color);
        // Creates the parent folder first, because FileOutputStream cannot create a file in a
        // directory that does not exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps alpha and exact colours, so the equality checks on decoded pixels hold;
            // the quality argument has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so work the activity posted has run before
        // the next step reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture as drawn now, as the save step's first capture draws it. */
    private static Bitmap picture(AddBackgroundActivity activity) {
        // Sized to captureLayout's laid-out width and height; draw renders the whole view tree, so
        // background, cut-out and any photo on top land in one bitmap.
        Bitmap bitmap = Bitmap.createBitmap(activity.captureLayout.getWidth(), activity.captureLayout.getHeight(), Bitmap.Config.ARGB_8888);
        activity.captureLayout.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** At x = 35% and 65% of the square the pictures fill: the strip photo (or the cut-out) and the cut-out. */
    private static int at(Bitmap bitmap, float fraction) {
        // The pictures fill a centred square of the shorter side; for an 800x480 capture, side is
        // 480, the left offset is 160, and fraction 0.35 samples x = 160 + 168 = 328 on row 240.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return bitmap.getPixel((bitmap.getWidth() - side) / 2 + (int) (side * fraction), bitmap.getHeight() / 2);
    }

    /** The intent FeatherSaveDismissListener sends after FeatherActivity's option 1 saved the cut-out. */
    private static AddBackgroundActivity start() {
        // setup() takes the screen through create, start, resume and visible, so captureLayout has
        // a size for picture().
        AddBackgroundActivity activity = Robolectric.buildActivity(AddBackgroundActivity.class, new Intent()).setup().get();
        // Drains the work queued while starting, so the first capture already shows what the
        // screen loaded.
        idle();
        return activity;
    }

    @Test
    public void backgroundsReplaceWhatIsBehindTheCutOutAndTheSaveHoldsThemAll() throws Exception {
        // Two saved cut-outs; the red-band file is the one first shown, and both later appear in
        // the strip.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background_eraser_photo");
        png(new File(dir, "Photo_1000.png"), 20, 50, Color.YELLOW);
        png(new File(dir, "Photo_2000.png"), 20, 80, Color.RED);
        AddBackgroundActivity activity = start();

        Bitmap shown = picture(activity);
        assertEquals(Color.RED, at(shown, 0.35f));
        assertEquals(Color.RED, at(shown, 0.65f));
        // A corner pixel lies outside the band, so it shows the starting background, which must be
        // neither transparent nor red.
        int random = shown.getPixel(1, 1);
        assertTrue(random != 0 && random != Color.RED);

        // a colour from the picker
        activity.currentColor = Color.BLUE;
        // The picker's OK button applies currentColor, which was set just before the dialog
        // opened, as the background.
        activity.findViewById(R.id.pick_color).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLUE, picture(activity).getPixel(1, 1));
        // The cut-out stays on top of the new background: the middle of the square is still red.
        assertEquals(Color.RED, at(picture(activity), 0.5f));

        // a gallery photo
        File photo = new File(activity.getCacheDir(), "green.png");
        // A solid 40x40 photo; every pixel is green, so the corner check holds however the photo
        // is scaled.
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.open_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.source_gallery).performClick();
        // The gallery source starts an activity; receiveResult replies to that same intent with a
        // file Uri, as a photo picker would.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        assertEquals(Color.GREEN, picture(activity).getPixel(1, 1));

        // a built-in background: b3
        activity.findViewById(R.id.open_menu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.background_grid);
        // Position 2 is the third tile, b3; the pick must also close the dialog.
        grid.performItemClick(null, 2, 0);
        idle();
        assertFalse(dialog.isShowing());
        // The expected colour is read from b3 itself, decoded from resources, rather than fixed.
        int b3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b3).getPixel(0, 0);
        assertEquals(b3, picture(activity).getPixel(1, 1));

        // the older photo from the strip, on top of the left half of the cut-out
        RecyclerView strip = activity.findViewById(R.id.gallery_strip);
        // One strip entry per saved PNG in the folder.
        assertEquals(2, strip.getAdapter().getItemCount());
        activity.findViewById(R.id.bg_menu_layout).performClick();
        idle();
        // Position 1 is the yellow file, laid over the red cut-out: at 35% it shows yellow, at 65%
        // the red cut-out is still visible.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Bitmap composed = picture(activity);
        assertEquals(Color.YELLOW, at(composed, 0.35f));
        assertEquals(Color.RED, at(composed, 0.65f));

        // save: the file holds them all, with the watermark, and the share screen opens with it
        activity.findViewById(R.id.add_bg_save).performClick();
        Intent share = null;
        // Saving finishes asynchronously, so this polls for up to ten seconds, draining the looper
        // every 50 ms until the share screen's intent appears.
        for (long end = System.currentTimeMillis() + 10000; share == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
            share = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(share);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the saved file's path in the "path" extra.
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("path"));
        // The saved file has the capture's width, so it is a full-size draw of the same layout.
        assertEquals(composed.getWidth(), saved.getWidth());
        assertEquals(b3, saved.getPixel(1, 1));
        assertEquals(Color.YELLOW, at(saved, 0.35f));
        assertEquals(Color.RED, at(saved, 0.65f));
        // The watermark sits in the bottom-right corner: a pixel 12 in from each edge is magenta.
        assertEquals(Color.MAGENTA, saved.getPixel(saved.getWidth() - 12, saved.getHeight() - 12));
    }

    @Test
    public void anUndecodableGalleryPickKeepsTheBackground() throws Exception {
        AddBackgroundActivity activity = start();
        int before = picture(activity).getPixel(1, 1);
        File text = new File(activity.getCacheDir(), "note.jpg");
        // Text bytes under a .jpg name cannot be decoded, and the background must then stay as it
        // was.
        Files.write(text.toPath(), "not a picture".getBytes());
        activity.findViewById(R.id.open_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.source_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        idle();
        assertEquals(before, picture(activity).getPixel(1, 1));
    }

    @Test
    public void builtInBackgroundsAreFiveUnlessPro() {
        AddBackgroundActivity activity = start();
        // Each call opens a new dialog: five built-in tiles normally, 25 once isPro is set.
        AddBackgroundActivity.showImageSourceDialog(activity);
        assertEquals(5, ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.background_grid)).getAdapter().getCount());
        activity.isPro = true;
        AddBackgroundActivity.showImageSourceDialog(activity);
        assertEquals(25, ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.background_grid)).getAdapter().getCount());
    }

    @Test
    public void cameraPhotoBecomesTheBackground() throws Exception {
        // Robolectric keeps external storage (the FileProvider's root) apart from its public DCIM; one folder, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // FileProvider caches each authority's roots in a static map; each test has new folders.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, hence setAccessible before reading it.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        AddBackgroundActivity activity = start();
        activity.findViewById(R.id.open_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.source_camera).performClick();
        // The camera source starts an activity for a result; its "output" extra must be a Uri from
        // the app's FileProvider authority.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        assertEquals(activity.getPackageName() + ".provider", ((Uri) capture.getParcelableExtra("output")).getAuthority());
        // Writes the photo the camera would write, a full-width cyan band over rows 20 to 79, to
        // the activity's tempImageFile.
        png(activity.tempImageFile, 0, 100, Color.CYAN);
        // No data intent is given, so the picture has to come from tempImageFile.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
        assertEquals(Color.CYAN, picture(activity).getPixel(activity.captureLayout.getWidth() / 2, activity.captureLayout.getHeight() / 2));
    }

    @Test
    public void aTapOnThePictureClosesTheMenusAndDeselectsButNotOneOnAMenu() {
        AddBackgroundActivity activity = start();
        View tab = activity.findViewById(R.id.color_menu_layout);
        tab.performClick();
        // One down event at (5, 5), sent first to the menu and then to the picture area.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        // On the open colour menu the touch is consumed, and the menu and its tab stay as they
        // were.
        assertTrue(activity.colorMenuLayout.dispatchTouchEvent(down));
        assertEquals(View.VISIBLE, activity.colorMenuLayout.getVisibility());
        assertTrue(tab.isSelected());
        // The same touch on stickerContainer hides the menu and clears the tab's selected state.
        activity.stickerContainer.dispatchTouchEvent(down);
        assertEquals(View.GONE, activity.colorMenuLayout.getVisibility());
        assertFalse(tab.isSelected());
    }

    @Test
    public void backOpensTheExitDialogWithTheBannerWhichStaysOrLeaves() {
        AddBackgroundActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View banner = dialog.findViewById(R.id.exit_ad_container);
        // The exit dialog takes in the activity's adContainer: its parent becomes the dialog's
        // exit_ad_container.
        assertEquals(banner, activity.adContainer.getParent());
        assertTrue(activity.adContainer.isShown());
        // Stay only closes the dialog; leave finishes the activity.
        dialog.findViewById(R.id.exit_stay).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_leave).performClick();
        assertTrue(activity.isFinishing());
    }
}
