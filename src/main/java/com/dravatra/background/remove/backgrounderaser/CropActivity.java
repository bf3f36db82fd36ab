/*
 * Shows an image chosen by the caller in a full-screen, free-aspect crop view, with a banner ad
 * unless a preference turns ads off. The image comes from the intent's data URI, decoded with the
 * larger screen side as its bound and then fitted to the screen; the start button hands control to
 * CropStartListener.
 */
package com.dravatra.background.remove.backgrounderaser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import unnamed.CropStartListener;
import unnamed.ImageUtils;

public class CropActivity extends Activity {

    public CropImageView cropImageView;
    public Bitmap bitmap = null;
    public ProgressDialog progressDialog;
    AdView adView;
    SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);


        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());


        adView = (AdView) findViewById(R.id.adView);

        // The flag "isAdsDisabled" defaults to false, so ads load unless it was set.
        if (!preferences.getBoolean("isAdsDisabled", false)) {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            adView.loadAd(requestBuilder.build());
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            boolean isConnected = info != null && info.isConnected();
            // The ad request has already been sent; offline, only the view is hidden.
            if (!isConnected)
                adView.setVisibility(View.GONE);
        } else
            adView.setVisibility(View.GONE);

        Intent dataIntent = getIntent();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        // 50dp of screen height is kept out of the area the image may fill.
        height = height - ImageUtils.dpToPx(this, 50);
        int width = displaymetrics.widthPixels;
        int max = width > height ? width : height;
        try {
            bitmap = ImageUtils.decodeScaledBitmap(dataIntent.getData(), CropActivity.this, max);
            if (bitmap == null) {
                finish();
                Toast.makeText(CropActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            } else {
                // Rescales when either side exceeds the area, or when both are smaller; on a
                // 1080x1870 area a 1080x1500 bitmap matches the width and is kept as it is.
                if (bitmap.getWidth() > width || bitmap.getHeight() > height || (bitmap.getWidth() < width && bitmap.getHeight() < height))
                    bitmap = ImageUtils.scaleBitmap(bitmap, width, height);

                cropImageView = (CropImageView) findViewById(R.id.CropImageView);
                cropImageView.setFixedAspectRatio(false);
                cropImageView.setImageBitmap(bitmap);
            }
            // Attached in both branches, including after finish() for a failed decode.
            findViewById(R.id.startCropping).setOnClickListener(new CropStartListener(this));
        } catch (Error | Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
