/*
 * Exercises the feather screen and the share screen under Robolectric. The cut-out reaches the
 * feather screen through EraserActivity's static fields, which setUp fills before each test from a
 * photo it writes. Tests act through the screen's buttons, seek bar and dialogs, then poll with
 * waitFor, which sleeps and idles the main looper so that work posted back from other threads can
 * run. Saved files are judged by decoding them from the DCIM picture folder. The share screen is
 * started directly with the extras its callers put on the intent.
 */
package com.dravatra.background.remove.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.ImageUtils;

@RunWith(RobolectricTestRunner.class)
public class FeatherShareTest {
    /**
     * Source photo behind EraserActivity.imageUri; the failed-save tests delete it between the two
     * dialogs so that saving fails.
     */
    private File photo;

    /** A 200x150 photo (red left, blue right) and, as EraserActivity's "next" makes it, its cut-out: the rect 50..150 x 30..120. */
    @Before
    public void setUp() throws Exception {
        // Robolectric keeps external storage (the FileProvider's root) apart from its public DCIM; one folder, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // FileProvider caches each authority's roots in a static map; each test has new folders.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // The cache field is not public, so it is read by reflection with access checks lifted.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Red fills the whole bitmap, then the clip limits blue to x 100..199, so the two halves
        // meet at column 100.
        Bitmap bmp = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.RED);
        c.clipRect(100, 0, 200, 150);
        c.drawColor(Color.BLUE);
        photo = write(new File(Environment.getExternalStorageDirectory(), "photo.png"), bmp, Bitmap.CompressFormat.PNG);
        // A new ARGB_8888 bitmap starts all zero, so the mask is opaque black only inside x
        // 50..149, y 30..119 and transparent everywhere else.
        Bitmap mask = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Canvas mc = new Canvas(mask);
        mc.clipRect(50, 30, 150, 120);
        mc.drawColor(Color.BLACK);
        EraserActivity.imageUri = Uri.fromFile(photo);
        // This is the photo's own size, which the 200x150 full-size saves below expect.
        EraserActivity.targetWidth = 200;
        EraserActivity.targetHeight = 150;
        EraserActivity.backgroundIndex = 1;
        EraserActivity.maskBitmap = ImageUtils.applyAlphaMask(bmp, mask);
    }

    /**
     * Compresses at quality 100 and returns the same file so callers can store it in one step; the
     * stream is closed even if compress throws.
     */
    private static File write(File f, Bitmap b, Bitmap.CompressFormat format) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(format, 100, out);
        }
        return f;
    }

    /**
     * The condition is checked before each sleep, so one that is already true returns at once.
     * Otherwise the loop runs up to 300 rounds of 50 ms, at least 15 s of sleeping, and idles the
     * main looper each round. The closing assert fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * setup() runs create, start, resume and visible, and the idle runs what those posted; the
     * assert catches a screen that closed itself on start.
     */
    private static FeatherActivity start() {
        FeatherActivity a = Robolectric.buildActivity(FeatherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        return a;
    }

    /** Save menu option, then (0 for none) a size option; returns the screen started next. */
    private static Intent save(FeatherActivity a, int option, int sizeOption) throws InterruptedException {
        // Option ids are reused between the two dialogs, so each click looks its id up in
        // whichever dialog is newest.
        a.findViewById(R.id.saveButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        if (sizeOption != 0) {
            ShadowDialog.getLatestDialog().findViewById(sizeOption).performClick();
        }
        // peek leaves the started intent in place and getNextStartedActivity then removes it, so a
        // later save in the same test waits for a fresh start.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsCutOutOverPatternMovesItByTouchAndBackCloses() {
        ActivityController<FeatherActivity> screen = Robolectric.buildActivity(FeatherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FeatherActivity a = screen.get();
        // The check is for the same object, not an equal copy: the screen shows the eraser
        // screen's bitmap itself.
        assertSame(EraserActivity.maskBitmap, ((BitmapDrawable) a.imageView.getDrawable()).getBitmap());
        Bitmap pattern = ((BitmapDrawable) a.previewImageView.getDrawable()).getBitmap();
        assertEquals(a.displayWidth, pattern.getWidth());
        assertEquals(a.availableHeight, pattern.getHeight());
        long t = SystemClock.uptimeMillis();
        // Down at (10,10), then move to (40,30): the view shifts by the finger's travel, 40 - 10 =
        // 30 and 30 - 10 = 20.
        a.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        a.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        assertEquals(30f, a.imageView.getTranslationX(), 0.01f);
        assertEquals(20f, a.imageView.getTranslationY(), 0.01f);
        a.findViewById(R.id.BackButton).performClick();
        assertTrue(a.isFinishing());
        // the cut-out it showed is the eraser screen's, and stays usable there
        screen.pause().stop().destroy();
        assertFalse(EraserActivity.maskBitmap.isRecycled());
    }

    @Test
    public void smoothingSoftensTheEdgeOnly() throws Exception {
        FeatherActivity a = start();
        SeekBar seekBar = a.findViewById(R.id.progressSeekBar);
        seekBar.setProgress(5);
        // setProgress alone does not fire onStopTrackingTouch, so the listener is called by hand
        // to start smoothing.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // Smoothing counts as done once originalBitmap is a new bitmap and the progress dialog has
        // closed.
        waitFor(() -> FeatherActivity.originalBitmap != EraserActivity.maskBitmap && !ShadowDialog.getLatestDialog().isShowing());
        Bitmap smooth = FeatherActivity.originalBitmap;
        assertSame(smooth, ((BitmapDrawable) a.imageView.getDrawable()).getBitmap());
        // (50,75) lies on the cut-out's left edge: it is opaque in the mask and under 200 alpha
        // once smoothed. (75,75) is 25 px right of that edge on the red half and stays exactly
        // red. (5,5) is outside the cut-out and stays transparent.
        assertEquals(255, Color.alpha(EraserActivity.maskBitmap.getPixel(50, 75)));
        assertTrue(Color.alpha(smooth.getPixel(50, 75)) < 200);
        assertEquals(Color.RED, smooth.getPixel(75, 75));
        assertEquals(0, Color.alpha(smooth.getPixel(5, 5)));
    }

    @Test
    public void eachSaveOptionWritesItsFileAndOpensTheNextScreen() throws Exception {
        FeatherActivity a = start();
        // Option 1 with no size choice opens the add-background screen after a full-size 200x150
        // PNG.
        Intent next = save(a, R.id.option1, 0);
        assertEquals(AddBackgroundActivity.class.getName(), next.getComponent().getClassName());
        assertSaved(a.outputPath, "image/png", 200, 150);

        next = save(a, R.id.option2, R.id.option2);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.outputPath, next.getStringExtra("path"));
        assertTrue(next.getBooleanExtra("showTbg", false));
        // 120x90 is 0.6 of 200x150. Pixel (45,45) maps back to (75,75), inside the cut-out's red
        // half, and (2,2) maps back into the transparent border.
        Bitmap png = assertSaved(a.outputPath, "image/png", 120, 90);
        assertEquals(0, Color.alpha(png.getPixel(2, 2)));
        assertEquals(Color.RED, png.getPixel(45, 45));

        // Option 3 with size option 1 saves a full-size JPEG and tells the share screen to show no
        // pattern.
        next = save(a, R.id.option3, R.id.option1);
        assertEquals(a.outputPath, next.getStringExtra("path"));
        assertFalse(next.getBooleanExtra("showTbg", true));
        Bitmap jpg = assertSaved(a.outputPath, "image/jpeg", 200, 150);
        // JPEG has no alpha and is lossy, so the corner is checked for red and blue both near
        // full, and the cut-out's blue half is checked with loose bounds.
        assertTrue(Color.red(jpg.getPixel(2, 2)) > 245 && Color.blue(jpg.getPixel(2, 2)) > 245);
        assertTrue(Color.blue(jpg.getPixel(125, 75)) > 200 && Color.red(jpg.getPixel(125, 75)) < 60);
        // the watermark, dark on white, in the bottom right corner below the cut-out
        int marks = 0;
        // The band x 100..199, y 130..149 holds 2000 pixels, all below the cut-out's last row at y
        // 119; more than 20 dark pixels count as the mark.
        for (int x = 100; x < 200; x++) for (int y = 130; y < 150; y++) marks += Color.red(jpg.getPixel(x, y)) < 128 ? 1 : 0;
        assertTrue(marks > 20);
    }

    /**
     * Passing Options lets decodeFile report the format in outMimeType, which it reads from the
     * file's contents rather than its name.
     */
    private static Bitmap assertSaved(String path, String mime, int w, int h) {
        assertTrue(path.startsWith(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background_eraser_photo").getPath()));
        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap b = BitmapFactory.decodeFile(path, o);
        assertEquals(mime, o.outMimeType);
        assertEquals(w, b.getWidth());
        assertEquals(h, b.getHeight());
        return b;
    }

    /** Photo gone when saving with smoothing on: no next screen, smoothing re-applied, and "yes" offers the sizes again. */
    @Test
    public void failedSaveKeepsSmoothingAndOffersRetry() throws Exception {
        FeatherActivity a = start();
        ((SeekBar) a.findViewById(R.id.progressSeekBar)).setProgress(5);
        a.findViewById(R.id.saveButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option2).performClick();
        // Deleting the photo after the first dialog and before the size choice makes the save
        // itself fail.
        assertTrue(photo.delete());
        ShadowDialog.getLatestDialog().findViewById(R.id.option2).performClick();
        String title = a.getString(R.string.failed_to_save);
        AlertDialog[] retry = new AlertDialog[1];
        // retry is a one-element array because a lambda cannot assign a local. The condition
        // stores the failure alert in it once smoothing has produced a new bitmap and an alert
        // titled failed_to_save has been shown.
        waitFor(() -> FeatherActivity.originalBitmap != EraserActivity.maskBitmap && FeatherActivity.originalBitmap != null
                && (retry[0] = ShadowAlertDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                        && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).map(d -> (AlertDialog) d).findFirst().orElse(null)) != null);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Accepting the retry reopens the size dialog, whose first option begins with the
        // use-original text.
        retry[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView original = ShadowDialog.getLatestDialog().findViewById(R.id.option1);
        assertTrue(original.getText().toString().startsWith(a.getString(R.string.use_original)));
    }

    /** Photo gone when saving at a custom size (JPEG) or the largest size (PNG), where failures retry smaller: each save ends, the JPEG's with the retry offer. */
    @Test
    public void failedSaveAtCustomOrLargestSizeEnds() throws Exception {
        FeatherActivity a = start();
        a.findViewById(R.id.saveButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option3).performClick();
        assertTrue(photo.delete());
        ShadowDialog.getLatestDialog().findViewById(R.id.option3).performClick();
        String title = a.getString(R.string.failed_to_save);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && title.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));

        // Option 1 has no size dialog, so the newest dialog right after the click is the save's
        // progress dialog; once it closes, no screen has been started.
        a.findViewById(R.id.saveButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option1).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shareShowsTheFileFromEitherCallerAndSharesItThroughTheProvider() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background_eraser_photo");
        // mkdirs returns true only if the folder did not yet exist, so this also checks that the
        // test starts with empty storage.
        assertTrue(dir.mkdirs());
        File png = write(new File(dir, "a.png"), EraserActivity.maskBitmap, Bitmap.CompressFormat.PNG);
        File jpg = write(new File(dir, "b.jpg"), EraserActivity.maskBitmap, Bitmap.CompressFormat.JPEG);
        // Both files hold the 200x150 cut-out. showTbg asks for the pattern background, while a
        // call from the add-background screen shows none.
        share(new Intent().putExtra("path", png.getPath()).putExtra("showTbg", true), png, "image/png", true);
        share(new Intent().putExtra("path", jpg.getPath()).putExtra("fromAddBackground", true), jpg, "image/jpeg", false);
    }

    private static void share(Intent intent, File file, String mime, boolean pattern) throws Exception {
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ImageView shown = a.findViewById(R.id.shareImageView);
        Bitmap b = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(200, b.getWidth());
        assertEquals(150, b.getHeight());
        assertEquals(pattern, shown.getBackground() != null);
        a.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(mime, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is the package name plus .provider. Reading the URI back through the
        // content resolver relies on setUp having made the provider's root the parent of DCIM.
        assertEquals(a.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + file.getName()));
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            assertEquals(200, BitmapFactory.decodeStream(in).getWidth());
        }
    }
}
