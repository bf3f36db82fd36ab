/*
 * Robolectric tests of MainActivity's photo flow, its permission-refusal path, and the ad views on
 * the main, eraser and feather screens. The flow test chains the screens by hand: it takes each
 * intent a screen starts, replies with receiveResult, and passes CropActivity's own result back to
 * MainActivity, reusing AdsCropTest's helpers. The ad tests show that loading completes only as
 * main-looper tasks run, so each one idles the looper before checking.
 */
package com.dravatra.background.remove.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdsMainTest {

    /**
     * Taps the root view of the dialog's content; in both dialogs below, that tap triggers the
     * dialog's action.
     */
    private static void clickDialogButton(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    @Test
    public void pickedPhotoIsCroppedThenOpenedInTheEraser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.galleryButton).performClick();
        Intent pick = shadow.getNextStartedActivity();
        // The started intent wraps the ACTION_PICK intent in its EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Uri photo = Uri.fromFile(AdsCropTest.photo("picked.jpg", Bitmap.CompressFormat.JPEG, 0));
        // Replies as if the picker returned this file; MainActivity must then start CropActivity
        // with the same Uri.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent toCrop = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), toCrop.getComponent().getClassName());
        assertEquals(photo, toCrop.getData());

        CropActivity crop = AdsCropTest.crop(toCrop);
        Intent cropResult = shadowOf(crop).getResultIntent();
        // CropActivity's recorded result code and intent go back to MainActivity under the intent
        // that started the crop.
        shadow.receiveResult(toCrop, shadowOf(crop).getResultCode(), cropResult);
        Intent toEraser = shadow.getNextStartedActivity();
        assertEquals(EraserActivity.class.getName(), toEraser.getComponent().getClassName());
        // The eraser gets the cropped file's Uri, and that file exists on disk.
        assertEquals(cropResult.getData(), toEraser.getData());
        assertTrue(new File(toEraser.getData().getPath()).isFile());
    }

    @Test
    public void refusedPermissionLeadsToTheSettingsDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission prompt is the latest dialog after setup; its tap sends the permission
        // request.
        Dialog ask = ShadowDialog.getLatestDialog();
        clickDialogButton(ask);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(922, request.requestCode);

        // Every requested permission is reported as denied, which must bring up a different
        // dialog.
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        main.onRequestPermissionsResult(922, request.requestedPermissions, refused);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertNotSame(ask, settings);
        clickDialogButton(settings);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // That dialog's tap opens this package's app-details settings page for a result.
        assertEquals(101, opened.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.intent.getAction());
        assertEquals("package:" + main.getPackageName(), opened.intent.getDataString());
    }

    @Test
    public void mainScreenAdsShowWhenLoadedAndTheInterstitialReloadsAfterClose() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both banners and the progress view are visible once setup finishes.
        assertEquals(View.VISIBLE, main.bannerView.getVisibility());
        assertEquals(View.VISIBLE, main.secondBannerView.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.getProgressView(main).getVisibility());

        main.findViewById(R.id.adButton).performClick();
        assertFalse(main.interstitial.isLoaded());
        // The next main-looper task alone hides the progress view; idle then runs the rest, after
        // which the interstitial is loaded again.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.GONE, MainActivity.getProgressView(main).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.interstitial.isLoaded());
    }

    @Test
    public void eraserBannerShowsOnceLoaded() {
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, eraser.adView.getVisibility());
    }

    @Test
    public void featherInterstitialReloadsAfterItCloses() {
        FeatherActivity feather = Robolectric.buildActivity(FeatherActivity.class).setup().get();
        assertTrue(feather.interstitialAd.isLoaded());
        // Showing the interstitial leaves it unloaded until the looper runs the queued reload.
        feather.interstitialAd.show();
        assertFalse(feather.interstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feather.interstitialAd.isLoaded());
    }
}
