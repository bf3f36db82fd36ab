/*
 * Displays the image prepared in EraserActivity and saves it either as a PNG that keeps
 * transparency or as a JPG on white with an optional watermark. It reads EraserActivity's static
 * imageUri, maskBitmap, targetWidth, targetHeight and backgroundIndex. onCreate decodes the photo,
 * picks a pattern drawable and posts an ImageApplyTask. The save button's dialog and
 * showSizeDialog hand this activity to listener objects, and processImage starts a PhotoSaveTask
 * thread behind a non-cancelable progress dialog. The static originalBitmap is shared working
 * state: each save method scales it to the decoded photo, masks with it, writes the file, then
 * resets it from maskBitmap or by re-running processBitmap at the seek bar's progress.
 */
package com.dravatra.background.remove.backgrounderaser;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.InterstitialReloadListener;
import unnamed.PhotoSaveTask;
import unnamed.FeatherSaveDismissListener;
import unnamed.BitmapProcessTask;
import unnamed.ResultImageDismissListener;
import unnamed.ImageApplyTask;
import unnamed.IntensitySeekBarListener;
import unnamed.AddBackgroundClickListener;
import unnamed.SavePngClickListener;
import unnamed.SaveJpgClickListener;
import unnamed.SizeOneClickListener;
import unnamed.SizeTwoClickListener;
import unnamed.SizeThreeClickListener;
import unnamed.ImageUtils;
import unnamed.ImageTouchListener;

public class FeatherActivity extends Activity implements View.OnClickListener {
    /**
     * Static; holds the display width after onCreate and the requested output width once
     * processImage runs.
     */
    public static int screenWidth;
    /**
     * Static working image: starts as EraserActivity.maskBitmap and is replaced by scaled, masked
     * copies while saving; onDestroy recycles it only when it is no longer that shared mask.
     */
    public static Bitmap originalBitmap;
    AdView adView;
    public int displayWidth;
    /**
     * Screen height less ImageUtils.dpToPx(this, 105).
     */
    public int availableHeight;
    public ImageView previewImageView;
    public ImageView imageView;
    private RelativeLayout rootLayout;
    private SeekBar progressSeekBar;
    /**
     * Photo decoded at the larger of EraserActivity's target sides; applyOutlineEffect replaces it
     * with a copy at its input's size, and onDestroy recycles it.
     */
    private Bitmap photoBitmap;
    public SharedPreferences preferences;
    /**
     * Switched back to true whenever the save menu opens; processImage uses it to choose the
     * progress message.
     */
    public boolean shareAfterSave = true;
    public boolean saveAsPng = true;
    /**
     * Drawn in the bottom-right corner of JPG output when ads are not disabled; saveJpgImage reads
     * its size unconditionally and recycles it after a write, so it has to be set before each JPG
     * save.
     */
    public Bitmap watermarkBitmap = null;
    public String outputPath;
    public LinearLayout watermarkLayout;
    public InterstitialAd interstitialAd;
    /**
     * Cleared by processImage and set once a file is written; the save methods retry only while it
     * is false.
     */
    public boolean saveCompleted = false;
    /**
     * Each size option in showSizeDialog gets a click listener only while its flag is true; when
     * customSizeEnabled is false, the save methods retry failed writes at 90% of the width.
     */
    public boolean originalSizeEnabled;
    public boolean scaledSizeEnabled;
    public boolean customSizeEnabled;

    public FeatherActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The interstitial is built only when the isAdsDisabled preference is false, so
        // interstitialAd stays null otherwise.
        if (!preferences.getBoolean("isAdsDisabled", false)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            interstitialAd.setAdListener(new InterstitialReloadListener(this));
            loadAd();
        }

        // requestWindowFeature has to run before setContentView; Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_feather);
        adView = (AdView) findViewById(R.id.ad_view);
        // The banner loads whatever isAdsDisabled holds.
        adView.loadAd(new AdRequest.Builder().build());
        previewImageView = (ImageView) findViewById(R.id.previewImageView);
        imageView = (ImageView) findViewById(R.id.imageView);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        watermarkLayout = (LinearLayout) findViewById(R.id.toolbarLayout);

        try {
            // Decodes at the larger target side, e.g. targets of 1080 x 1920 give 1920.
            int reqWidth = EraserActivity.targetWidth > EraserActivity.targetHeight ? EraserActivity.targetWidth : EraserActivity.targetHeight;
            photoBitmap = ImageUtils.decodeScaledBitmap(EraserActivity.imageUri, this, reqWidth);
            originalBitmap = EraserActivity.maskBitmap;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHeight = dm.heightPixels;
            displayWidth = dm.widthPixels;
            availableHeight = screenHeight - ImageUtils.dpToPx(this, 105);
            screenWidth = displayWidth;
            int bitmapResId;

            // Indices 1 to 5 map to pattern1 to pattern5, 6 maps to pattern, and any other value
            // falls back to pattern1.
            if (EraserActivity.backgroundIndex == 1) {
                bitmapResId = R.drawable.pattern1;
            } else if (EraserActivity.backgroundIndex == 2) {
                bitmapResId = R.drawable.pattern2;
            } else if (EraserActivity.backgroundIndex == 3) {
                bitmapResId = R.drawable.pattern3;
            } else if (EraserActivity.backgroundIndex == 4) {
                bitmapResId = R.drawable.pattern4;
            } else if (EraserActivity.backgroundIndex == 5) {
                bitmapResId = R.drawable.pattern5;
            } else if (EraserActivity.backgroundIndex == 6) {
                bitmapResId = R.drawable.pattern;
            } else {
                bitmapResId = R.drawable.pattern1;
            }


            // Queued on rootLayout so ImageApplyTask runs later on the UI thread, once the view is
            // attached, rather than inside onCreate.
            rootLayout.post(new ImageApplyTask(this, bitmapResId));

            ImageTouchListener touchListener = new ImageTouchListener();
            touchListener.touchEnabled = true;
            imageView.setOnTouchListener(touchListener);

            progressSeekBar = (SeekBar) findViewById(R.id.progressSeekBar);
            progressSeekBar.setProgress(0);
            progressSeekBar.setOnSeekBarChangeListener(new IntensitySeekBarListener(this));
        } catch (Error | Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.err_msg), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackButton:
                finish();
                break;

            // Each time the save menu opens, all three size options and shareAfterSave are
            // switched back on.
            case R.id.saveButton:
                originalSizeEnabled = true;
                scaledSizeEnabled = true;
                customSizeEnabled = true;
                shareAfterSave = true;

                // The dialog reuses dialog_actionlistview_item; its three TextViews become the
                // add-background, save-as-PNG and save-as-JPG options, and each listener receives
                // this activity and the dialog.
                final Dialog dialog = new Dialog(this);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_actionlistview_item);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                TextView option1 = (TextView) dialog.findViewById(R.id.option1);
                option1.setOnClickListener(new AddBackgroundClickListener(this, dialog));

                TextView option2 = (TextView) dialog.findViewById(R.id.option2);
                option2.setOnClickListener(new SavePngClickListener(this, dialog));

                TextView option3 = (TextView) dialog.findViewById(R.id.option3);
                option3.setOnClickListener(new SaveJpgClickListener(this, dialog));

                // The attributes are copied before show() and written back after it, so the full
                // width and the 0.7 dim apply to the shown window.
                layoutParams.dimAmount = 0.7f;
                dialog.getWindow().getAttributes().windowAnimations = 2131624104;
                dialog.show();
                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                break;
        }
    }

    public final void showSizeDialog() {
        try {
            // Only the image bounds are read; the smaller option is 60% of each side, truncated,
            // e.g. 4000 x 3000 gives 2400 x 1800.
            BitmapFactory.Options imgBounds = ImageUtils.getImageBounds(EraserActivity.imageUri, this);
            int originalWidth = imgBounds.outWidth;
            int originalHeight = imgBounds.outHeight;
            int basicWidth = (int) ((float) imgBounds.outWidth * 0.6f);
            int basicHeight = (int) ((float) imgBounds.outHeight * 0.6f);

            final Dialog sizeDialog = new Dialog(this);
            sizeDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            sizeDialog.setContentView(R.layout.dialog_actionlistview_item);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(sizeDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Original Size Option
            TextView originalSizeText = (TextView) sizeDialog.findViewById(R.id.option1);
            originalSizeText.setText(getResources().getString(R.string.use_original) + "\n" +
                    originalWidth + " x " + originalHeight);
            if (originalSizeEnabled) {
                originalSizeText.setOnClickListener(new SizeOneClickListener(this, sizeDialog, originalWidth, originalHeight));
            }

            // Scaled Down Option
            TextView scaledDownText = (TextView) sizeDialog.findViewById(R.id.option2);
            scaledDownText.setText(getResources().getString(R.string.use_smaller) + "\n" +
                    basicWidth + " x " + basicHeight);
            if (scaledSizeEnabled) {
                scaledDownText.setOnClickListener(new SizeTwoClickListener(this, sizeDialog, basicWidth, basicHeight));
            }

            // Custom Size Option
            TextView customSizeText = (TextView) sizeDialog.findViewById(R.id.option3);
            customSizeText.setText(getResources().getString(R.string.custom_size));
            if (customSizeEnabled) {
                // The custom option is also given the 60% size.
                customSizeText.setOnClickListener(new SizeThreeClickListener(this, sizeDialog, basicWidth, basicHeight));
            }

            layoutParams.dimAmount = 0.7f;
            sizeDialog.getWindow().getAttributes().windowAnimations = 2131624104;
            sizeDialog.show();
            sizeDialog.getWindow().setAttributes(layoutParams);
            sizeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a save on a background PhotoSaveTask thread behind a non-cancelable dialog;
     * FeatherSaveDismissListener handles the dialog's dismissal.
     */
    public final void processImage(int targetWidth) {
        // screenWidth takes the requested width, and saveCompleted is cleared so the save methods'
        // retries can run.
        screenWidth = targetWidth;
        saveCompleted = false;
        String statusMessage = shareAfterSave ?
                getResources().getString(R.string.erasing) :
                getResources().getString(R.string.actually_processing);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(statusMessage);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        new Thread(new PhotoSaveTask(this, targetWidth, progressDialog)).start();
        progressDialog.setOnDismissListener(new FeatherSaveDismissListener(this));
    }

    /**
     * Decodes the photo at requestedWidth, scales originalBitmap to that exact size, masks the
     * photo with it through ImageUtils.applyAlphaMask, writes a PNG at quality 100, then asks the
     * media scanner to index the file. Labeled blocks route three outcomes: out of memory while
     * decoding, out of memory while masking or writing, and any other failure.
     */
    public final void savePngImage(File outputFile, int requestedWidth) {
        // Each pass that fails retries with a size 10% smaller
        while (true) {
            Log.i("texting", "In savePNGImage " + requestedWidth);
            OutOfMemoryError decodeError;
            decodeFailed:
            {
                saveFailed:
                {
                    OutOfMemoryError saveError;
                    try {
                        Bitmap scaledBitmap;
                        try {
                            // An OutOfMemoryError while decoding breaks out of decodeFailed to the
                            // handler at the end of the loop.
                            scaledBitmap = ImageUtils.decodeScaledBitmap(EraserActivity.imageUri, this, requestedWidth);
                        } catch (OutOfMemoryError e) {
                            decodeError = e;
                            break decodeFailed;
                        }
                        try {
                            // Scaled to the decoded photo's size so that the mask and the photo
                            // line up pixel for pixel.
                            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, scaledBitmap.getWidth(), scaledBitmap.getHeight(), true);
                            originalBitmap = ImageUtils.applyAlphaMask(scaledBitmap, originalBitmap);
                            scaledBitmap.recycle();
                            // The file is created only when missing; the stream then overwrites
                            // its contents.
                            if (!outputFile.exists()) {
                                outputFile.createNewFile();
                            }
                            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                                originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                outputStream.flush();
                            }
                            saveCompleted = true;
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(outputFile)));
                            try {
                                Log.i("texting", "In Finally");
                                if (scaledBitmap != null) {
                                    scaledBitmap.recycle();
                                }
                                // Puts originalBitmap back for the screen: the shared mask as is
                                // when the seek bar is at 0, otherwise re-run processBitmap with
                                // the current progress on the UI thread, where its dialog is made.
                                if (progressSeekBar.getProgress() == 0) {
                                    originalBitmap = EraserActivity.maskBitmap;
                                } else {
                                    runOnUiThread(() -> processBitmap(EraserActivity.maskBitmap, progressSeekBar.getProgress()));
                                }
                                if (!customSizeEnabled && !saveCompleted) {
                                    requestedWidth = (int) (requestedWidth * 0.9f);
                                    continue;
                                }
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                return;
                            }
                        } catch (OutOfMemoryError e) {
                            saveError = e;
                        }
                    } catch (Throwable th) {
                        break saveFailed;
                    }
                    saveError.printStackTrace();
                    Log.i("texting", "In OutOfMemoryError " + saveError.getMessage());
                    Log.i("texting", "In Finally");
                    progressSeekBar.getProgress();
                    return;
                }
                // A failure other than running out of memory retries at 90% width, through a
                // recursive call, when customSizeEnabled is false and a smaller width is left;
                // this call then ends.
                Log.i("texting", "In Finally");
                if (progressSeekBar.getProgress() == 0) {
                    originalBitmap = EraserActivity.maskBitmap;
                } else {
                    runOnUiThread(() -> processBitmap(EraserActivity.maskBitmap, progressSeekBar.getProgress()));
                }
                if (!customSizeEnabled && !saveCompleted && (int) (requestedWidth * 0.9f) > 0) {
                    savePngImage(outputFile, (int) (requestedWidth * 0.9f));
                }
                return;
            }
            // When the decode runs out of memory, the display image is reset and, unless
            // customSizeEnabled is set or a save finished, the loop runs again at 90% width, e.g.
            // 2000, then 1800, then 1620.
            decodeError.printStackTrace();
            Log.i("texting", "In OutOfMemoryError " + decodeError.getMessage());
            Log.i("texting", "In Finally");
            if (progressSeekBar.getProgress() == 0) {
                originalBitmap = EraserActivity.maskBitmap;
            } else {
                runOnUiThread(() -> processBitmap(EraserActivity.maskBitmap, progressSeekBar.getProgress()));
            }
            if (!customSizeEnabled && !saveCompleted) {
                requestedWidth = (int) (requestedWidth * 0.9f);
                continue;
            }
            return;
        }
    }

    /**
     * Writes a JPG: the photo decoded at requestedWidth is masked by a scaled originalBitmap and
     * drawn onto a white bitmap of the same size. When ads are not disabled, the watermark is
     * drawn in the bottom-right corner. On handled failures it resets originalBitmap and calls
     * itself again at 90% width while customSizeEnabled and saveCompleted are false.
     */
    public final void saveJpgImage(File outputFile, int requestedWidth) {
        Bitmap scaledOriginal;
        Bitmap overlayBitmap;
        Canvas canvas;
        Log.i("texting", "In saveJPGImage " + requestedWidth);

        try {
            try {
                // An IOException from decoding leaves scaledOriginal null; the getWidth call below
                // then throws and lands in the Throwable handler.
                scaledOriginal = ImageUtils.decodeScaledBitmap(EraserActivity.imageUri, this, requestedWidth);
            } catch (IOException e) {
                e.printStackTrace();
                scaledOriginal = null;
            }

            try {
                float originalWidth = scaledOriginal.getWidth();
                float originalHeight = scaledOriginal.getHeight();
                float watermarkWidth = watermarkBitmap.getWidth();
                float watermarkHeight = watermarkBitmap.getHeight();
                // Ratios keep the watermark's shape when it is shrunk, e.g. a 600 x 200 watermark
                // on a photo 500 wide becomes 500 x 166.
                float widthRatio = watermarkWidth / watermarkHeight;
                float heightRatio = watermarkHeight / watermarkWidth;

                originalBitmap = Bitmap.createScaledBitmap(originalBitmap, scaledOriginal.getWidth(), scaledOriginal.getHeight(), true);
                originalBitmap = ImageUtils.applyAlphaMask(scaledOriginal, originalBitmap);
                scaledOriginal.recycle();

                // Width is checked first, and height only if the width fits, so a watermark too
                // large in both directions is scaled by width alone.
                if (watermarkWidth > originalWidth) {
                    watermarkBitmap = Bitmap.createScaledBitmap(watermarkBitmap, (int) originalWidth, (int) (heightRatio * originalWidth), false);
                } else if (watermarkHeight > originalHeight) {
                    watermarkBitmap = Bitmap.createScaledBitmap(watermarkBitmap, (int) (widthRatio * originalHeight), (int) originalHeight, false);
                }

                overlayBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
                canvas = new Canvas(overlayBitmap);

                // The white fill gives the transparent parts of the masked image a white
                // background in the JPG.
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);

                if (!preferences.getBoolean("isAdsDisabled", false)) {
                    // These offsets put the watermark's bottom-right corner on the image's
                    // bottom-right corner.
                    canvas.drawBitmap(watermarkBitmap, originalWidth - watermarkBitmap.getWidth(), originalHeight - watermarkBitmap.getHeight(), null);
                }

                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }

                try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                    overlayBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                }

                overlayBitmap.recycle();
                // The watermark is recycled after one use.
                watermarkBitmap.recycle();
                saveCompleted = true;

                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)));
            } catch (OutOfMemoryError e) {
                // If this recovery code throws, the catch below logs the error after one more
                // retry at 90% width.
                try {
                    e.printStackTrace();
                    Log.i("texting", "In OutOfMemoryError " + e.getMessage());
                    Log.i("texting", "In Finally");
                    if (scaledOriginal != null) {
                        scaledOriginal.recycle();
                    }
                    if (progressSeekBar.getProgress() == 0) {
                        originalBitmap = EraserActivity.maskBitmap;
                    } else {
                        runOnUiThread(() -> processBitmap(EraserActivity.maskBitmap, progressSeekBar.getProgress()));
                    }
                    if (!customSizeEnabled && !saveCompleted && (int) (requestedWidth * 0.9f) > 0) {
                        saveJpgImage(outputFile, (int) (requestedWidth * 0.9f));
                    }
                } catch (Throwable th) {
                    Log.i("texting", "In Finally");
                    progressSeekBar.getProgress();
                    saveJpgImage(outputFile, (int) (requestedWidth * 0.9f));
                    th.printStackTrace();
                }
                return;
            } catch (Throwable th) {
                Log.i("texting", "In Finally");
                if (scaledOriginal != null) {
                    scaledOriginal.recycle();
                }
                if (progressSeekBar.getProgress() == 0) {
                    originalBitmap = EraserActivity.maskBitmap;
                } else {
                    runOnUiThread(() -> processBitmap(EraserActivity.maskBitmap, progressSeekBar.getProgress()));
                }
                if (!customSizeEnabled && !saveCompleted && (int) (requestedWidth * 0.9f) > 0) {
                    saveJpgImage(outputFile, (int) (requestedWidth * 0.9f));
                }
                th.printStackTrace();
                return;
            }

            // Runs after the success path only, as each handled failure retries once and returns
            // above: it restores originalBitmap.
            try {
                Log.i("texting", "In Finally");
                if (scaledOriginal != null) {
                    scaledOriginal.recycle();
                }
                if (progressSeekBar.getProgress() == 0) {
                    originalBitmap = EraserActivity.maskBitmap;
                } else {
                    runOnUiThread(() -> processBitmap(EraserActivity.maskBitmap, progressSeekBar.getProgress()));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
           
        } catch (OutOfMemoryError e3) {
            e3.printStackTrace();
            Log.i("texting", "In OutOfMemoryError " + e3.getMessage());
            Log.i("texting", "In Finally");
            progressSeekBar.getProgress();
        }
    }

    /**
     * Creates and shows a dialog, so it has to run on the UI thread; the save methods reach it
     * through runOnUiThread. The same one-element array goes to both BitmapProcessTask and
     * ResultImageDismissListener, which gives the two a shared slot for the result.
     */
    public final void processBitmap(Bitmap overlay, int percentage) {
        String statusMessageString = getResources().getString(R.string.actually_processing);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(statusMessageString);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Bitmap[] result = new Bitmap[1];
        new Thread(new BitmapProcessTask(this, result, overlay, percentage, progressDialog)).start();

        progressDialog.setOnDismissListener(new ResultImageDismissListener(this, result));
    }

    /**
     * Builds an edge band from the blurred alpha of bitmap. A copy grown by radius on each side,
     * drawn at (-radius, -radius), takes photoBitmap's pixels; that result is then kept only where a
     * copy shrunk by radius on each side, drawn at (radius, radius), has alpha. With radius 10 on
     * 500 x 400, the copies are 520 x 420 and 480 x 380.
     */
    public final Bitmap applyOutlineEffect(Bitmap bitmap, int radius) {
        Bitmap shrunkScaled;
        Bitmap blurredAlpha;
        Bitmap shrunkAlpha;
        Paint paint;
        Bitmap grownAlpha;
        Canvas canvas;
        Canvas canvas2;
        Paint paint2;
        Bitmap outline;
        Paint paint3;
        try {
            Bitmap maskedBand = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            // Replaces the photoBitmap field with a copy scaled to bitmap's size, so later calls
            // see the resized photo.
            photoBitmap = Bitmap.createScaledBitmap(photoBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            Bitmap[] bitmapArr = new Bitmap[2];
            blurredAlpha = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            // extractAlpha yields an alpha-only copy; blurring it by radius softens the edge
            // before the copies are scaled.
            Bitmap alphaExtract = bitmap.extractAlpha();
            Canvas canvas3 = new Canvas();
            canvas3.setBitmap(blurredAlpha);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            canvas3.drawBitmap(alphaExtract, 0.0f, 0.0f, paint);

            shrunkAlpha = Bitmap.createBitmap(blurredAlpha.getWidth(), blurredAlpha.getHeight(), blurredAlpha.getConfig());
            // radius has to be under half of the smaller side; otherwise the shrunk size is zero
            // or negative, createScaledBitmap throws, and the method returns null.
            shrunkScaled = Bitmap.createScaledBitmap(blurredAlpha, blurredAlpha.getWidth() - (radius * 2), blurredAlpha.getHeight() - (radius * 2), true);
            canvas = new Canvas();
            canvas.setBitmap(shrunkAlpha);
            canvas.drawBitmap(shrunkScaled, radius, radius, null);
            bitmapArr[0] = shrunkAlpha;

            grownAlpha = Bitmap.createBitmap(blurredAlpha.getWidth(), blurredAlpha.getHeight(), blurredAlpha.getConfig());
            new Canvas(grownAlpha).drawBitmap(Bitmap.createScaledBitmap(blurredAlpha, blurredAlpha.getWidth() + (radius * 2), blurredAlpha.getHeight() + (radius * 2), true), -radius, -radius, null);
            bitmapArr[1] = grownAlpha;

            Canvas canvas4 = new Canvas();
            canvas4.setBitmap(maskedBand);

            paint2 = new Paint();
            paint2.setAntiAlias(true);
            canvas4.drawBitmap(bitmapArr[1], 0.0f, 0.0f, paint2);

            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas4.drawBitmap(photoBitmap, 0.0f, 0.0f, paint2);

            outline = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            canvas2 = new Canvas();
            canvas2.setBitmap(outline);

            paint3 = new Paint();
            paint3.setAntiAlias(true);
            canvas2.drawBitmap(bitmapArr[0], 0.0f, 0.0f, paint3);

            paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas2.drawBitmap(maskedBand, 0.0f, 0.0f, paint3);

            bitmapArr[0].recycle();
            bitmapArr[1].recycle();

            return outline;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        if (watermarkBitmap != null) {
            watermarkBitmap.recycle();
            watermarkBitmap = null;
        }
        // The shared mask belongs to EraserActivity, which still uses it.
        if (originalBitmap != null && originalBitmap != EraserActivity.maskBitmap) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * interstitialAd is null when isAdsDisabled was true in onCreate, so this is usable only with
     * ads enabled.
     */
    public final void loadAd() {
    	interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
