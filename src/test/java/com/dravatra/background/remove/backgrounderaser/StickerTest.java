/*
 * Tests the add-background screen's sticker list against a local HTTP server, started for each
 * test from a Python script that serves a temporary folder. startServer reads the server's port
 * and puts its address in the sticker_server setting. Choosing an entry downloads that sticker
 * into StickerStorage's folder, records the path in StickerDatabase and adds a
 * ResizableStickerView to stickerContainer. choose opens the menu and taps a list item, and
 * waitUntil polls while idling the main looper. The last test drives the sticker's rotate, scale
 * and flip handles by touch.
 */
package com.dravatra.background.remove.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.msl.demo.view.ContainerHost;
import com.msl.demo.view.ResizableStickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.StickerDatabase;
import unnamed.StickerStorage;

/** The sticker list of the add-background screen, against the stand-in sticker server. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    private Process server;

    /** Serves sticker1.png (solid blue) only, on a free loopback port named by the setting. */
    @Before
    public void startServer() throws Exception {
        Bitmap sticker = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(served.newFile("sticker1.png"))) {
            sticker.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // stderr is discarded so the server's error output never fills a pipe and stalls it.
        server = new ProcessBuilder("python3", "stubs/sticker-server/sticker_server.py", served.getRoot().getPath(), "0")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Blocks until the server's first output line and takes that line's second space-separated
        // word as the port, so setup goes on only after the server has reported it.
        String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().split(" ")[1];
        // commit writes at once, so the setting is in place before the screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sticker_server", "http://127.0.0.1:" + port + "/").commit();
    }

    @After
    public void stopServer() {
        server.destroy();
    }

    private static AddBackgroundActivity start() {
        AddBackgroundActivity activity = Robolectric.buildActivity(AddBackgroundActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The event is recycled after dispatch, so handlers must not keep a reference to it.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Opens the sticker menu and taps the list's item at position. */
    private static ContainerHost choose(AddBackgroundActivity activity, int position) {
        // Idling 100 ms lets posted and delayed work from the click run before the list is read.
        activity.findViewById(R.id.sticker_menu_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ContainerHost list = activity.findViewById(R.id.sticker_list);
        int[] at = new int[2];
        list.getChildAt(position).getLocationOnScreen(at);
        // Coordinates come from the item's on-screen location, 2 px in from its top-left corner.
        touch(list, MotionEvent.ACTION_DOWN, at[0] + 2, at[1] + 2);
        touch(list, MotionEvent.ACTION_UP, at[0] + 2, at[1] + 2);
        // Idling past the double-tap timeout lets a tap that is held back to rule out a second tap
        // be delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
        return list;
    }

    /**
     * Gives up silently after 400 rounds of 25 ms, about 10 s of sleeping, so callers assert what
     * they need afterwards.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * On an empty container getChildAt(-1) returns null, which fails instanceof, so null means no
     * sticker as well as a last child of another kind.
     */
    private static ResizableStickerView lastSticker(AddBackgroundActivity activity) {
        View last = activity.stickerContainer.getChildAt(activity.stickerContainer.getChildCount() - 1);
        return last instanceof ResizableStickerView ? (ResizableStickerView) last : null;
    }

    @Test
    public void choosingDownloadsOnceAndAddsTheSticker() throws Exception {
        AddBackgroundActivity activity = start();
        ContainerHost list = choose(activity, 0);
        // Three entries are listed though only sticker1 is served, so entry 1 can never download.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("sticker1", ((TextView) list.getChildAt(0)).getText().toString());
        // The tap opens a progress dialog while the download runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        waitUntil(() -> lastSticker(activity) != null);

        File saved = new File(StickerStorage.getStickerDirectory(), "sticker1.png");
        assertTrue(saved.exists());
        assertFalse(progress.isShowing());
        ResizableStickerView sticker = lastSticker(activity);
        assertEquals(Color.BLUE, ((BitmapDrawable) sticker.stickerImage.getDrawable()).getBitmap().getPixel(10, 10));
        StickerDatabase database = StickerDatabase.getInstance(activity);
        assertEquals(saved.getPath(), database.getStickers().get(0).path);
        database.close();

        // The store says downloaded: on a new screen the sticker is added at once, with nothing served.
        assertTrue(new File(served.getRoot(), "sticker1.png").delete());
        AddBackgroundActivity again = start();
        choose(again, 0);
        // The latest dialog is still the first screen's, so no download was started on the second
        // screen.
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertEquals(Color.BLUE, ((BitmapDrawable) lastSticker(again).stickerImage.getDrawable()).getBitmap().getPixel(10, 10));
    }

    @Test
    public void failedDownloadShowsTheRetryDialog() throws Exception {
        AddBackgroundActivity activity = start();
        choose(activity, 1);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits until an alert newer than the progress dialog appears, which is the failure
        // prompt.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);

        assertEquals(activity.getString(R.string.retry), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(lastSticker(activity));
        assertNull(StickerDatabase.getInstance(activity).getStickers().get(1).path);

        // A served sticker that can't be stored (a file stands where its folder goes) fails the same way.
        Dialog first = ShadowAlertDialog.getLatestAlertDialog();
        File folder = StickerStorage.getStickerDirectory();
        folder.getParentFile().mkdirs();
        // A plain file at the folder's path makes storing the download fail; createNewFile returns
        // true only if nothing was there before.
        assertTrue(folder.createNewFile());
        choose(activity, 0);
        Dialog downloading = ShadowDialog.getLatestDialog();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != downloading);
        // A second, different alert shows that this failure prompted again, rather than the first
        // alert still being the latest.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != first);
        assertNull(lastSticker(activity));
        assertNull(StickerDatabase.getInstance(activity).getStickers().get(0).path);
    }

    @Test
    public void handlesRotateScaleAndMirrorTheSticker() throws Exception {
        AddBackgroundActivity activity = start();
        choose(activity, 0);
        waitUntil(() -> lastSticker(activity) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ResizableStickerView sticker = lastSticker(activity);

        // Rotate handle: a finger going from right of the centre to above it turns it a quarter left.
        View rotate = sticker.getChildAt(3);
        Rect rect = new Rect();
        sticker.getGlobalVisibleRect(rect);
        // The touch starts 50 px right of centre and ends 50 px above it; with y growing downward,
        // that is a turn from 0° to -90°.
        touch(rotate, MotionEvent.ACTION_DOWN, rect.exactCenterX() + 50, rect.exactCenterY());
        touch(rotate, MotionEvent.ACTION_MOVE, rect.exactCenterX(), rect.exactCenterY() - 50);
        assertEquals(-90f, sticker.getRotation(), 0.01f);

        // Scale handle on the turned sticker: a 10 px drag right is 10 px along its height, which
        // grows by twice that about the centre; the width stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int width = sticker.getWidth(), height = sticker.getHeight();
        int top = ((RelativeLayout.LayoutParams) sticker.getLayoutParams()).topMargin;
        View scale = sticker.getChildAt(5);
        // Only the 10 px step between down and move matters, not where the touch lands.
        touch(scale, MotionEvent.ACTION_DOWN, 100, 100);
        touch(scale, MotionEvent.ACTION_MOVE, 110, 100);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        assertEquals(width, params.width);
        assertEquals(height + 20, params.height);
        // The height grows by 20 about the centre, so the top moves up by 10, half of the growth.
        assertEquals(top - 10, params.topMargin);

        // Flip handle mirrors the image and back.
        sticker.getChildAt(4).performClick();
        assertEquals(-180f, sticker.stickerImage.getRotationY(), 0f);
        sticker.getChildAt(4).performClick();
        assertEquals(0f, sticker.stickerImage.getRotationY(), 0f);
    }
}
