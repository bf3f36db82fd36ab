/*
 * Runs the home screen. onCreate loads ads unless turned off, wires the buttons and checks
 * permissions. onActivityResult then chains the picking steps by request code: a gallery or camera
 * result opens CropActivity with REQUEST_CROP, and a successful crop opens EraserActivity. The
 * static accessors let listener objects outside the class read the progress view and the
 * interstitial. The interstitial is null whenever the "isAdsDisabled" flag is set.
 */
package com.dravatra.background.remove.backgrounderaser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;

import java.io.File;

import unnamed.PermissionDialogClickListener;
import unnamed.ProgressVisibilityListener;
import unnamed.SettingsDialogClickListener;
import unnamed.ShowBannerListener;
import unnamed.ShowSecondaryViewListener;
import unnamed.ShowInterstitialClickListener;

/**
 * The main screen: asks for the storage and camera permissions, takes a photo from the gallery
 * or the camera, has CropActivity crop it, then opens EraserActivity with the crop.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Each step's request code lets onActivityResult tell the steps apart; both REQUEST_GALLERY
     * and REQUEST_CAMERA lead to a crop started with REQUEST_CROP.
     */
    static final int REQUEST_GALLERY = 1;
    static final int REQUEST_CAMERA = 2;
    static final int REQUEST_CROP = 3;
    /**
     * checkPermissions tests these in order and stops at the first one not granted.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public AdView bannerView;
    public AdView secondBannerView;
    public InterstitialAd interstitial;
    View progressView;

    public static View getProgressView(MainActivity activity) {
        return activity.progressView;
    }

    /**
     * Returns null when ads are disabled, because onCreate then never creates the interstitial.
     */
    public static InterstitialAd getInterstitialAd(MainActivity activity) {
        return activity.interstitial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The lookups must follow setContentView, or findViewById finds nothing.
        progressView = findViewById(R.id.progressView);
        bannerView = (AdView) findViewById(R.id.bannerView);
        secondBannerView = (AdView) findViewById(R.id.secondBannerView);
        // Ads run unless the "isAdsDisabled" purchase flag is set; interstitial stays null then.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isAdsDisabled", false)) {
            bannerView.setAdListener(new ShowBannerListener(this));
            bannerView.loadAd(new AdRequest.Builder().build());
            secondBannerView.setAdListener(new ShowSecondaryViewListener(this));
            secondBannerView.loadAd(new AdRequest.Builder().build());
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.banner_ad_unit_id));
            interstitial.setAdListener(new ProgressVisibilityListener(this));
            interstitial.loadAd(new AdRequest.Builder().build());
        }
        // The ad button gets its listener even when ads are disabled, when getInterstitialAd
        // returns null.
        findViewById(R.id.adButton).setOnClickListener(new ShowInterstitialClickListener(this));
        findViewById(R.id.galleryButton).setOnClickListener(this);
        findViewById(R.id.cameraButton).setOnClickListener(this);
        findViewById(R.id.myPhotosButton).setOnClickListener(v -> startActivity(new Intent(this, GetAllVideos.class)));
        // Runs on every create, so a permission revoked while the app was away is asked for again.
        checkPermissions();
    }

    /**
     * Shows the dialog that asks for the permissions (request code 922) when one is not granted.
     */
    void checkPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The return means a single dialog appears however many permissions are missing.
                showPermissionDialog(R.string.allow_permissions, false);
                return;
            }
        }
    }

    /**
     * A dialog whose one button asks for the permissions, or opens the app's system settings.
     */
    private void showPermissionDialog(int textId, boolean settings) {
        Dialog dialog = new Dialog(this);
        Button button = new Button(this);
        button.setText(textId);
        button.setOnClickListener(settings ? new SettingsDialogClickListener(this, dialog) : new PermissionDialogClickListener(this, dialog));
        dialog.setContentView(button);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied entry switches to the settings dialog; an empty grantResults array shows
        // nothing.
        if (requestCode == 922) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog(R.string.open_settings, true);
                    return;
                }
            }
        }
    }

    /**
     * The camera writes its photo here, under the FileProvider's folder.
     */
    static File cameraFile() {
        // The path is fixed, so each camera shot overwrites the previous one.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background_eraser_photo/.temp/camera_image.jpg");
    }

    @Override
    public void onClick(View view) {
        // Only the gallery and camera buttons use this listener, so every other id here is the
        // camera button.
        if (view.getId() == R.id.galleryButton) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), REQUEST_GALLERY);
        } else {
            File file = cameraFile();
            // Creates the folders the camera app writes into; the return value is not checked.
            file.getParentFile().mkdirs();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority, package name plus ".provider", must match the provider declared for
            // the app, or getUriForFile throws.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", file));
            // Lets the camera app write the content Uri without holding storage permission itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 is tested before resultCode, so permissions are checked again whatever the
        // settings screen returns.
        if (requestCode == 101) {
            // Back from the app's settings (SettingsDialogClickListener): asks again if still refused.
            checkPermissions();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_GALLERY) {
            startActivityForResult(new Intent(this, CropActivity.class).setData(data.getData()), REQUEST_CROP);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
            // After a camera shot the photo is read back from the same fixed file that was handed
            // to the camera.
            startActivityForResult(new Intent(this, CropActivity.class).setData(Uri.fromFile(cameraFile())), REQUEST_CROP);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CROP) {
            // CropImageTask returns the saved crop's Uri; LoadImageRunnable reads it as intent data.
            startActivity(new Intent(this, EraserActivity.class).setData(data.getData()));
        }
    }
}
