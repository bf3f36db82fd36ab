/*
 * Composes the final picture from three layers: a background, the cut-out and extra photos from
 * the app's save folder, and sticker and text overlays in stickerContainer. onCreate sets up
 * banner and interstitial ads unless the isAdsDisabled preference is set, then wires the menu tabs
 * and action buttons. It fills a horizontal strip with the saved photos and posts
 * BackgroundPostRunnable with that list. Each of setBackgroundById, setBackgroundUri and
 * setBackgroundColor sets backgroundPicked once a background is chosen. onViewClick and
 * dismissOverlays keep at most one overlay bordered, and onActivityResult routes image and text
 * results back into these methods.
 */
package com.dravatra.background.remove.backgrounderaser;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravatra.background.remove.util.AdsUtils;
import com.msl.demo.view.ContainerHost;
import com.msl.demo.view.ResizableStickerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AdShowListener;
import unnamed.ApplyClickListener;
import unnamed.BackgroundPostRunnable;
import unnamed.ConsumeTouchListener;
import unnamed.DismissAndFinishListener;
import unnamed.DismissClickListener;
import unnamed.ImageSourceSelectListener;
import unnamed.ImageUriListener;
import unnamed.ImageUtils;
import unnamed.OpenMenuClickListener;
import unnamed.OptionClickListener;
import unnamed.ResetTouchListener;
import unnamed.StickerAddListener;
import unnamed.TextAddListener;
import unnamed.ThumbnailAdapter;
import unnamed.UriAdapter;
import unnamed.ViewClickCallback;

/**
 * Puts the cut-out saved by FeatherActivity (the newest file of the save folder) over a new
 * background: a built-in picture, a colour or a photo; more saved photos can be added on top, and
 * the composed picture is saved and shared.
 */
public class AddBackgroundActivity extends AppCompatActivity implements View.OnClickListener, ViewClickCallback {
    /**
     * Static, so it is shared by every instance of this activity; nothing in this class assigns
     * it.
     */
    public static Bitmap backgroundBitmap;
    public Handler handler = new Handler();
    /** Purchase flag: stays false (unpaid); nothing but a test sets it. */
    public boolean isPro = false;
    public SharedPreferences prefs;
    public InterstitialAd interstitialAd;
    public View adContainer;
    public ProgressDialog progressDialog;
    public boolean backgroundPicked;
    public RelativeLayout captureLayout;
    public View watermarkView;
    public Bitmap capturedBitmap;
    public Bitmap watermarkBitmap;
    public String savedImagePath;
    /**
     * Opaque white until setBackgroundColor stores the picked colour.
     */
    public int currentColor = 0xffffffff;
    public File tempImageFile;
    public ImageView backgroundView;
    public RelativeLayout stickerContainer;
    public View menuLayout;
    public View colorMenuLayout;
    public View fontMenuLayout;
    public View stickerMenuLayout;
    public ResizableStickerView selectedSticker;
    public AutofitTextRel selectedTextView;
    public boolean textEdited;
    /**
     * onActivityResult sends results with this request code to TextAddListener.onTextResult.
     */
    public int textRequestCode = 9082;
    public List<Uri> uris;
    public UriAdapter uriAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_background);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // When ads are disabled, interstitialAd and adContainer stay null; onBackPressed checks
        // adContainer for that case.
        if (!prefs.getBoolean("isAdsDisabled", false)) {
            interstitialAd = new InterstitialAd(this);
            // The interstitial is given the same ad unit id string as the banner.
            interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            adContainer = AdsUtils.createBannerAd(this, getString(R.string.banner_ad_unit_id), new AdShowListener(this));
        }
        captureLayout = (RelativeLayout) findViewById(R.id.capture_layout);
        backgroundView = (ImageView) findViewById(R.id.background_image);
        stickerContainer = (RelativeLayout) findViewById(R.id.sticker_container);
        watermarkView = findViewById(R.id.add_bg_watermark);
        menuLayout = findViewById(R.id.bg_menu);
        colorMenuLayout = findViewById(R.id.color_menu);
        fontMenuLayout = findViewById(R.id.font_menu);
        stickerMenuLayout = findViewById(R.id.sticker_menu);
        // Each of the four menu panels gets its own ConsumeTouchListener.
        for (View menu : new View[]{menuLayout, colorMenuLayout, fontMenuLayout, stickerMenuLayout}) {
            menu.setOnTouchListener(new ConsumeTouchListener(this));
        }
        stickerContainer.setOnTouchListener(new ResetTouchListener(this));
        ((ContainerHost) findViewById(R.id.sticker_list)).callback = new StickerAddListener(this);
        // These six views share onClick below, which tells them apart by view id.
        for (int id : new int[]{R.id.bg_menu_layout, R.id.color_menu_layout, R.id.font_menu_layout, R.id.sticker_menu_layout, R.id.pick_color, R.id.add_bg_back}) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.open_menu).setOnClickListener(new OpenMenuClickListener(this));
        findViewById(R.id.add_bg_save).setOnClickListener(new ApplyClickListener(this));
        findViewById(R.id.add_text).setOnClickListener(new TextAddListener(this));

        // The saved photos, newest first: the first is the cut-out FeatherActivity has just saved.
        uris = GetAllVideos.loadPhotoUris();
        uriAdapter = new UriAdapter(this, uris);
        uriAdapter.listener = new ImageUriListener(this);
        RecyclerView strip = (RecyclerView) findViewById(R.id.gallery_strip);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(uriAdapter);
        // View.post queues the runnable on the UI thread, so it runs after onCreate has returned
        // rather than during it.
        captureLayout.post(new BackgroundPostRunnable(this, false, uris));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_bg_back) {
            onBackPressed();
        } else if (id == R.id.pick_color) {
            // Runs the colour option (0) of the source dialog directly, without showing the
            // dialog.
            new ImageSourceSelectListener(this).onOptionSelected(0, 0);
        } else {
            // A tab shows its menu and hides the others.
            menuLayout.setVisibility(id == R.id.bg_menu_layout ? View.VISIBLE : View.GONE);
            colorMenuLayout.setVisibility(id == R.id.color_menu_layout ? View.VISIBLE : View.GONE);
            fontMenuLayout.setVisibility(id == R.id.font_menu_layout ? View.VISIBLE : View.GONE);
            stickerMenuLayout.setVisibility(id == R.id.sticker_menu_layout ? View.VISIBLE : View.GONE);
            // Every tab is deselected first, so afterwards only the tapped view shows as selected.
            clearSelection();
            view.setSelected(true);
        }
    }

    /**
     * Colour (0), camera (1), gallery (2) and the built-in backgrounds (3 on: b1..b5, or b1..b25
     * when isPro), each handed to ImageSourceSelectListener.
     */
    public static void showImageSourceDialog(AddBackgroundActivity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_source);
        ImageSourceSelectListener listener = new ImageSourceSelectListener(activity);
        dialog.findViewById(R.id.source_color).setOnClickListener(new OptionClickListener(dialog, listener, 0));
        dialog.findViewById(R.id.source_camera).setOnClickListener(new OptionClickListener(dialog, listener, 1));
        dialog.findViewById(R.id.source_gallery).setOnClickListener(new OptionClickListener(dialog, listener, 2));
        List<Uri> thumbnails = new ArrayList<>();
        for (int i = 1; i <= (activity.isPro ? 25 : 5); i++) {
            thumbnails.add(Uri.parse("android.resource://" + activity.getPackageName() + "/" + activity.getResources().getIdentifier("b" + i, "drawable", activity.getPackageName())));
        }
        GridView grid = (GridView) dialog.findViewById(R.id.background_grid);
        grid.setAdapter(new ThumbnailAdapter(activity, thumbnails));
        // All grid items share option 3, unlike the three buttons, which each pass their own
        // option number.
        grid.setOnItemClickListener(new OptionClickListener(dialog, listener, 3));
        dialog.show();
    }

    /** Shows a drawable as the background; picked tells that a background has been chosen. */
    public void setBackgroundById(int drawableId, boolean picked) {
        backgroundView.setImageResource(drawableId);
        // A false value never clears the flag; it only leaves it as it was.
        if (picked) {
            backgroundPicked = true;
        }
    }

    /** Shows a photo as the background. */
    public void setBackgroundUri(Uri uri) {
        try {
            // The photo is decoded scaled to the screen width in pixels.
            Bitmap bitmap = ImageUtils.decodeScaledBitmap(uri, this, getResources().getDisplayMetrics().widthPixels);
            if (bitmap == null) {
                // A null decode is turned into an exception so it takes the same path as other
                // failures: it is logged, and both the current background and backgroundPicked
                // stay unchanged.
                throw new IOException("Can't decode " + uri);
            }
            backgroundView.setImageBitmap(bitmap);
            backgroundPicked = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows a plain colour as the background (the colour picker's result). */
    public void setBackgroundColor(int color) {
        currentColor = color;
        // The ColorDrawable fills the whole ImageView with the colour.
        backgroundView.setImageDrawable(new ColorDrawable(color));
        backgroundPicked = true;
    }

    /** Adds the photo at uri on top of the picture. */
    public void addImageFromUri(Uri uri) {
        try {
            FilterImageview imageView = new FilterImageview(this);
            // The photo is decoded at screen width, like a background photo.
            imageView.setOriginalBitmap(ImageUtils.decodeScaledBitmap(uri, this, getResources().getDisplayMetrics().widthPixels));
            // It is added as a full-size child, on top of the earlier children. If decoding
            // throws, this line is skipped and the container stays unchanged.
            stickerContainer.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Hides the borders of the stickers and texts, so they neither show as selected nor are saved. */
    public void dismissOverlays() {
        // Only sticker and text children are affected; any other child, such as an added photo, is
        // skipped.
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            View child = stickerContainer.getChildAt(i);
            if (child instanceof ResizableStickerView) {
                ((ResizableStickerView) child).setBorderVisibility(false);
            } else if (child instanceof AutofitTextRel) {
                ((AutofitTextRel) child).setBorderVisibility(false);
            }
        }
    }

    /** A touched sticker becomes the selected one; the others lose their border. */
    @Override
    public void onViewClick(View view) {
        // All borders are cleared first. Only one of the two selected fields is updated, so the
        // other one keeps its earlier view.
        dismissOverlays();
        if (view instanceof AutofitTextRel) {
            selectedTextView = (AutofitTextRel) view;
        } else {
            // Any view that isn't a text box is cast to ResizableStickerView, so callers may pass
            // only these two types.
            selectedSticker = (ResizableStickerView) view;
        }
    }

    /** Deselects the menu tabs. */
    public void clearSelection() {
        for (int id : new int[]{R.id.bg_menu_layout, R.id.color_menu_layout, R.id.font_menu_layout, R.id.sticker_menu_layout}) {
            findViewById(id).setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        // For 9062 the picture is read from tempImageFile; for 9072 it comes from the result
        // Intent's data Uri, and a missing Intent or Uri is ignored.
        if (requestCode == 9062) {
            setBackgroundUri(Uri.fromFile(tempImageFile));
        } else if (requestCode == 9072 && data != null && data.getData() != null) {
            setBackgroundUri(data.getData());
        } else if (requestCode == textRequestCode) {
            new TextAddListener(this).onTextResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key only opens this dialog; leaving is
        // handled by the dialog's exit_leave button.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(true);
        dialog.show();
        ViewGroup container = (ViewGroup) dialog.findViewById(R.id.exit_ad_container);
        if (adContainer != null) {
            // A view may have only one parent, and the banner can still sit in a previous exit
            // dialog. addView would throw if it were not detached first.
            if (adContainer.getParent() != null) {
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
            container.addView(adContainer);
            container.setVisibility(View.VISIBLE);
        }
        dialog.findViewById(R.id.exit_stay).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.findViewById(R.id.exit_leave).setOnClickListener(new DismissAndFinishListener(this, dialog));
    }
}
