/*
 * Robolectric tests of EraserActivity and its DrawingView: brush erase and restore, tap fill with
 * threshold refill, undo and redo counts, the hand-off of the cut-out to FeatherActivity, and a
 * fill that reaches the picture's edges. open() writes a photo with a grey strip and a red square
 * and starts the screen on it, then waits for drawingView. pixel() and drag() map photo
 * coordinates into the bordered, scaled currentBitmap, so assertions and touches can use the
 * photo's own coordinates. drag() waits for any fill to finish, so every check after it sees the
 * finished picture.
 */
package com.dravatra.background.remove.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.ImageUtils;

@RunWith(RobolectricTestRunner.class)
public class EraserTest {
    /**
     * Photo width, used with the border to derive the bitmap's scale factor.
     */
    static final int W = 320;
    /**
     * Near white: the first tap fill keeps it, while the refill at the raised threshold removes
     * it.
     */
    static final int GREY = 0xFFD8D8D8;

    EraserActivity activity;
    DrawingView view;

    /** Opens the eraser as MainActivity does, on a 320x160 photo: white, a light grey strip x<40, a red square (120,40)-(200,120). */
    void open() throws Exception {
        Bitmap photo = Bitmap.createBitmap(W, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(GREY);
        canvas.drawRect(0, 0, 40, 160, paint);
        paint.setColor(Color.RED);
        canvas.drawRect(120, 40, 200, 120, paint);
        File file = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity = Robolectric.buildActivity(EraserActivity.class, new Intent().setData(Uri.fromFile(file))).setup().get();
        // Advances the main looper clock by a second so delayed startup work runs before polling
        // for drawingView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // drawingView is set only once the photo has loaded.
        waitFor(() -> activity.drawingView != null);
        view = activity.drawingView;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, draining the main looper each time; the final assert makes a
        // timeout fail the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The picture's pixel at photo point (x, y): the photo sits in a 42dp border, fitted to the screen. */
    int pixel(int x, int y) {
        // currentBitmap holds photo plus border on each side, scaled to its width; with a 42 px
        // border and a 404-wide bitmap k = 1, so photo point (160, 80) reads bitmap pixel (202,
        // 122).
        int border = ImageUtils.dpToPx(activity, 42);
        float k = view.currentBitmap.getWidth() / (float) (W + 2 * border);
        return view.currentBitmap.getPixel((int) ((border + x) * k), (int) ((border + y) * k));
    }

    /** A finger drag between photo points, pressed offset pixels below them as the brush is drawn above the finger. */
    void drag(int x1, int y1, int x2, int y2) throws Exception {
        int border = ImageUtils.dpToPx(activity, 42);
        float k = view.currentBitmap.getWidth() / (float) (W + 2 * border);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[][] points = {{x1, y1}, {x2, y2}, {x2, y2}};
        for (int i = 0; i < 3; i++) {
            // Down at the first point, move to the second and up there; each y also gets
            // view.offset added.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], (border + points[i][0]) * k, (border + points[i][1]) * k + view.offset, 0));
        }
        // A fill finishes asynchronously, so pixels are read only after isFilling clears.
        waitFor(() -> !view.isFilling);
    }

    void click(int id) {
        // A disabled button fails the test here instead of being clicked silently.
        assertTrue(activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
    }

    void undoRedo(int button, String undoCount, String redoCount) throws Exception {
        click(button);
        // tool_subtitle shows the undo count and tool_header the redo count; waits until both read
        // the expected values.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tool_subtitle)).getText().toString().equals(undoCount)
                && ((TextView) activity.findViewById(R.id.tool_header)).getText().toString().equals(redoCount));
    }

    @Test
    public void brushStrokeErasesAndRestoreBringsItBack() throws Exception {
        open();
        click(R.id.erase_tab);
        // A stroke along y = 80 through the red square clears red at x = 160 and white at x = 110,
        // while (160, 45), 35 above, lies outside the brush.
        drag(100, 80, 220, 80);
        assertEquals(0, Color.alpha(pixel(160, 80)));
        assertEquals(0, Color.alpha(pixel(110, 80)));
        assertEquals(Color.RED, pixel(160, 45));
        // Restoring along the same path brings back the original colours.
        click(R.id.restore_tab);
        drag(100, 80, 220, 80);
        assertEquals(Color.RED, pixel(160, 80));
        assertEquals(Color.WHITE, pixel(110, 80));
    }

    @Test
    public void autoTapClearsTheBackgroundNotTheShapeAndTheThresholdRefills() throws Exception {
        open();
        click(R.id.auto_tab);
        // A tap with no movement at (80, 20) clears the white connected to it, even at (300, 150),
        // but leaves the red square and the grey strip.
        drag(80, 20, 80, 20);
        assertEquals(0, Color.alpha(pixel(80, 20)));
        assertEquals(0, Color.alpha(pixel(300, 150)));
        assertEquals(Color.RED, pixel(160, 80));
        assertEquals(Color.RED, pixel(125, 45));
        assertEquals(GREY, pixel(20, 80));
        // Released at threshold 70 the same fill runs again in place of the first and takes the grey too.
        activity.thresholdSeekBar.setProgress(60);
        // setProgress does not call onStopTrackingTouch, so the release is sent to the listener
        // directly.
        shadowOf(activity.thresholdSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.thresholdSeekBar);
        waitFor(() -> !view.isFilling);
        assertEquals(0, Color.alpha(pixel(20, 80)));
        assertEquals(Color.RED, pixel(160, 80));
        // The refill replaces the first fill rather than adding a step: the undo count stays 1,
        // and paths and pointLists keep equal lengths.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tool_subtitle)).getText().toString());
        assertEquals(view.paths.size(), view.pointLists.size());
    }

    @Test
    public void undoAndRedoStepThroughStrokeAndAutoErase() throws Exception {
        open();
        click(R.id.erase_tab);
        drag(100, 80, 220, 80);
        click(R.id.auto_tab);
        drag(80, 20, 80, 20);
        assertEquals(0, Color.alpha(pixel(80, 20)));
        // The first undo removes the fill (white returns) but keeps the stroke.
        undoRedo(R.id.undo_button, "1", "1");
        assertEquals(Color.WHITE, pixel(80, 20));
        assertEquals(0, Color.alpha(pixel(160, 80)));
        undoRedo(R.id.undo_button, "0", "2");
        assertEquals(Color.RED, pixel(160, 80));
        // With nothing left to undo the button is disabled.
        assertFalse(activity.findViewById(R.id.undo_button).isEnabled());
        undoRedo(R.id.redo_button, "1", "1");
        assertEquals(0, Color.alpha(pixel(160, 80)));
        assertEquals(Color.WHITE, pixel(80, 20));
        undoRedo(R.id.redo_button, "2", "0");
        assertEquals(0, Color.alpha(pixel(80, 20)));
        assertFalse(activity.findViewById(R.id.redo_button).isEnabled());
    }

    @Test
    public void nextOpensFeatherWithTheCutOut() throws Exception {
        open();
        click(R.id.auto_tab);
        drag(80, 20, 80, 20);
        click(R.id.next_button);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeatherActivity.class.getName(), started.getComponent().getClassName());
        // The cut-out is handed over through a static field, at the photo's own size without the
        // border.
        Bitmap cutOut = EraserActivity.maskBitmap;
        assertEquals(W, cutOut.getWidth());
        assertEquals(160, cutOut.getHeight());
        assertEquals(0, Color.alpha(cutOut.getPixel(80, 20)));
        assertEquals(Color.RED, cutOut.getPixel(160, 80));
        assertEquals(GREY, cutOut.getPixel(20, 80));
        // each top-bar button shows its word under it
        int[] buttons = {R.id.back_button, R.id.undo_button, R.id.redo_button, R.id.background_switch, R.id.next_button};
        String[] words = {"Back", "Undo", "Redo", "Background", "Next"};
        for (int i = 0; i < buttons.length; i++) {
            // Each label is the second child of its button's parent and must be visible.
            TextView label = (TextView) ((ViewGroup) activity.findViewById(buttons[i]).getParent()).getChildAt(1);
            assertEquals(words[i], label.getText().toString());
            assertTrue(label.isShown());
        }
    }

    /** Without the border a fill runs into the picture's last row and last column: it must stop there, and not wrap to the next row. */
    @Test
    public void fillReachingThePictureEdgesStopsAtThem() throws Exception {
        // An activity without a photo; the DrawingView is built by hand on an 8x6 picture, with no
        // border to stop a fill.
        activity = Robolectric.buildActivity(EraserActivity.class).setup().get();
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        // Red covers columns 0 to 2 of rows 2 and 3; the white above and below stays joined
        // through columns 3 to 7.
        for (int x = 0; x < 3; x++) {
            picture.setPixel(x, 2, Color.RED);
            picture.setPixel(x, 3, Color.RED);
        }
        view = new DrawingView(activity);
        view.setImageBitmap(picture);
        view.setMODE(3);
        view.setDrawingEnabled(true);
        // The touch lands on white at (5, 1) and starts a fill.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 1, 0));
        waitFor(() -> !view.isFilling);
        // The fill clears white up to the last column and last row; the red pixels, including (0,
        // 2) at the start of the row after (7, 1), stay red.
        assertEquals(0, view.currentBitmap.getPixel(7, 5));
        assertEquals(0, view.currentBitmap.getPixel(7, 1));
        assertEquals(Color.RED, view.currentBitmap.getPixel(0, 2));
        assertEquals(Color.RED, view.currentBitmap.getPixel(1, 3));
    }
}
