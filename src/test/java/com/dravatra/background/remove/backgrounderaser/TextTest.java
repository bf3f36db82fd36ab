/*
 * These Robolectric tests drive the add-background screen's text boxes end to end. Helpers save a
 * red 40x40 PNG as the cut-out the screen loads, start that screen, and add a box by clicking
 * add_text. Each box is added by running a real TextActivity on the captured intent and returning
 * its result through receiveResult. touch builds timed MotionEvents, which makes the double tap
 * and the handle drags repeatable. The tests check four things: a double tap reopens TextActivity
 * with the box's text, font and width; the edited result updates that same box; handle drags
 * rotate, resize, move and delete it; and AutoFitEditText shrinks long or wide text.
 */
package com.dravatra.background.remove.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    /**
     * The down time is fixed at 0, so only the event time tells successive events apart for
     * gesture timing. The event is recycled after dispatch because obtain hands out pooled
     * instances.
     */
    private static void touch(View view, int action, float x, float y, long time) {
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Runs every task queued on the main looper, so posted work such as result handling and layout
     * finishes before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The add-background screen over a cut-out saved where FeatherActivity saves it. */
    private static AddBackgroundActivity startAddBackground() throws Exception {
        // The mkdirs result is ignored, since the directory may already exist from an earlier
        // test.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background_eraser_photo");
        dir.mkdirs();
        Bitmap cutOut = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cutout.png"))) {
            cutOut.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup() takes the screen through create, start, resume and visible. The idle then lets
        // the cut-out load before boxes are added.
        AddBackgroundActivity activity = Robolectric.buildActivity(AddBackgroundActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs TextActivity on the intent given, types text, picks a font cell, presses done. */
    private static Intent editText(Intent intent, String text, int fontCell) {
        // The idle is needed before getChildAt, because the grid's cells exist only once it has
        // been laid out. Without it, performItemClick would get a null view.
        TextActivity textActivity = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        idle();
        textActivity.textInput.setText(text);
        GridView fonts = (GridView) textActivity.findViewById(R.id.grid_widget);
        // Cells map to font names offset by one. Cell 2 comes back as font3.ttf and cell 5 as
        // font6.ttf, as the tests below assert.
        fonts.performItemClick(fonts.getChildAt(fontCell), fontCell, 0);
        textActivity.findViewById(R.id.text_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(textActivity).getResultCode());
        return shadowOf(textActivity).getResultIntent();
    }

    /** Adds a text box the way the app does: add_text, TextActivity, its result. */
    private static AutofitTextRel addTextBox(AddBackgroundActivity activity) {
        activity.findViewById(R.id.add_text).performClick();
        // getNextStartedActivity removes the intent from the queue, so later calls see only later
        // starts.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), started.getComponent().getClassName());
        // Passing the same started intent back lets the screen match the result to the request it
        // made.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, editText(started, "Hello", 2));
        idle();
        // The new box is taken to be the last child of stickerContainer.
        View last = activity.stickerContainer.getChildAt(activity.stickerContainer.getChildCount() - 1);
        return (AutofitTextRel) last;
    }

    private static void doubleTap(AutofitTextRel box) {
        // The two taps are 50 ms long and start 150 ms apart. This keeps the second down inside
        // the platform's default double-tap window of 40 to 300 ms.
        float x = box.getWidth() / 2f, y = box.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(box, MotionEvent.ACTION_DOWN, x, y, t);
        touch(box, MotionEvent.ACTION_UP, x, y, t + 50);
        touch(box, MotionEvent.ACTION_DOWN, x, y, t + 150);
        touch(box, MotionEvent.ACTION_UP, x, y, t + 200);
    }

    @Test
    public void doubleTapOpensTextActivityWithTheBoxTextAndFont() throws Exception {
        AddBackgroundActivity activity = startAddBackground();
        AutofitTextRel box = addTextBox(activity);
        assertEquals("Hello", box.contentView.getText().toString());

        doubleTap(box);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Hello", started.getStringExtra("text"));
        // Cell 2 was picked in addTextBox, hence font3.ttf.
        assertEquals("font3.ttf", started.getStringExtra("fontName"));
        // The "wi" extra carries the box's current layout width to the editor.
        assertEquals(box.getLayoutParams().width, started.getIntExtra("wi", 0));
        // The test expects this flag to be set before the result arrives; the next test checks
        // that the result edits the existing box instead of adding one.
        assertTrue(activity.textEdited);
    }

    @Test
    public void newTextFontAndColourComeBackOntoTheBox() throws Exception {
        AddBackgroundActivity activity = startAddBackground();
        AutofitTextRel box = addTextBox(activity);
        doubleTap(box);
        Intent started = shadowOf(activity).getNextStartedActivity();

        // The editor is started on the double-tap intent, so it should open prefilled with the
        // box's text.
        TextActivity textActivity = Robolectric.buildActivity(TextActivity.class, started).setup().get();
        idle();
        assertEquals("Hello", textActivity.textInput.getText().toString());
        assertEquals(Color.WHITE, ((ColorDrawable) textActivity.textInput.getBackground()).getColor());
        textActivity.textInput.setText("World");
        GridView fonts = (GridView) textActivity.findViewById(R.id.grid_widget);
        fonts.performItemClick(fonts.getChildAt(5), 5, 0);
        // the colour picker: the top left of the saturation/brightness square is white
        textActivity.findViewById(R.id.text_color).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // Touching (0, 0) picks zero saturation and full brightness, which is white.
        touch(square, MotionEvent.ACTION_DOWN, 0, 0, SystemClock.uptimeMillis());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLACK, ((ColorDrawable) textActivity.textInput.getBackground()).getColor());
        textActivity.findViewById(R.id.text_done).performClick();

        // The original request intent is reused so the result is routed like a real one.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(textActivity).getResultIntent());
        idle();

        // Still one box, so the edit replaced the content in place rather than adding a second
        // box.
        assertEquals(1, countTextBoxes(activity));
        assertEquals("World", box.contentView.getText().toString());
        assertEquals("font6.ttf", box.getOverlayState().fontName);
        // A typeface other than the default shows the chosen font file was actually applied.
        assertNotEquals(Typeface.DEFAULT, box.contentView.getTypeface());
        assertEquals(Color.WHITE, box.contentView.getCurrentTextColor());
    }

    /**
     * Counts only AutofitTextRel children, ignoring the photo overlay and any other views in the
     * container.
     */
    private static int countTextBoxes(AddBackgroundActivity activity) {
        int n = 0;
        for (int i = 0; i < activity.stickerContainer.getChildCount(); i++) {
            if (activity.stickerContainer.getChildAt(i) instanceof AutofitTextRel) n++;
        }
        return n;
    }

    @Test
    public void dragOnHandlesRotatesAndResizesTheBox() throws Exception {
        AddBackgroundActivity activity = startAddBackground();
        AutofitTextRel box = addTextBox(activity);
        Rect rect = new Rect();
        box.getGlobalVisibleRect(rect);
        // The centre is in screen coordinates, the same frame the handle drag positions below are
        // given in.
        float cx = rect.exactCenterX(), cy = rect.exactCenterY();
        long t = SystemClock.uptimeMillis();

        // from left of the centre to above it: a quarter turn
        touch(box.rotateHandle, MotionEvent.ACTION_DOWN, cx - 50, cy, t);
        touch(box.rotateHandle, MotionEvent.ACTION_MOVE, cx, cy - 50, t + 20);
        touch(box.rotateHandle, MotionEvent.ACTION_UP, cx, cy - 50, t + 40);
        // With y growing downward, going from left of the centre to above it is clockwise, which
        // is the positive direction of View rotation, so 90 degrees.
        assertEquals(90f, box.getRotation(), 0.01f);
        idle();

        // turned a quarter, a drag 30 px to the left runs along the box's height: it grows by 30
        // on each side, the width stays
        int width = box.getLayoutParams().width, height = box.getLayoutParams().height;
        touch(box.scaleHandle, MotionEvent.ACTION_DOWN, 200, 200, t + 100);
        touch(box.scaleHandle, MotionEvent.ACTION_MOVE, 170, 200, t + 120);
        touch(box.scaleHandle, MotionEvent.ACTION_UP, 170, 200, t + 140);
        assertEquals(width, box.getLayoutParams().width);
        assertEquals(height + 60, box.getLayoutParams().height);
        // lastHeight has to follow the resize too, as well as the layout params.
        assertEquals(height + 60, box.lastHeight);

        // a drag on the box itself moves it
        int left = ((RelativeLayout.LayoutParams) box.getLayoutParams()).leftMargin;
        touch(box, MotionEvent.ACTION_DOWN, 100, 100, t + 200);
        touch(box, MotionEvent.ACTION_MOVE, 125, 100, t + 220);
        touch(box, MotionEvent.ACTION_UP, 125, 100, t + 240);
        // A 25 px drag from x = 100 to x = 125 adds exactly 25 to the left margin.
        assertEquals(left + 25, ((RelativeLayout.LayoutParams) box.getLayoutParams()).leftMargin);

        // the delete handle removes it once its animation has played
        box.deleteHandle.performClick();
        // Advancing the clock by one second lets the delete animation finish and its removal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, countTextBoxes(activity));
    }

    @Test
    public void autoFitEditTextShrinksALongTextToFit() {
        // Started without extras, so the input begins empty at its default size.
        TextActivity textActivity = Robolectric.buildActivity(TextActivity.class).setup().get();
        AutoFitEditText input = textActivity.textInput;
        input.setText("Hi");
        idle();
        float shortSize = input.getTextSize();
        // Two characters fit at the maximum size, 60 sp converted to pixels with the device's
        // display metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 60, textActivity.getResources().getDisplayMetrics()), shortSize, 0.01f);
        input.setText("A much longer text that cannot stay this big in a box of one hundred and sixty dp");
        idle();
        assertTrue(input.getTextSize() < shortSize);
        // a wider font fits the same text anew
        input.setText("iiiiiiiiiiiiiiiiiiii");
        idle();
        float narrow = input.getTextSize();
        // Changing the font must trigger a refit on its own, without the text changing.
        textActivity.setFont("font4.ttf");
        idle();
        assertTrue(input.getTextSize() < narrow);
    }
}
