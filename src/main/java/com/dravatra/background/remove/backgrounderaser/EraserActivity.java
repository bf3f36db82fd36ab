/*
 * Runs the interactive background-erasing screen: it wires tool tabs, seek bars, undo, redo, next
 * and background-switch buttons to a DrawingView, which holds the edited bitmap. onCreate binds
 * the views and listeners, computes the canvas size from the display, and posts a
 * LoadImageRunnable one second later. While drawingView is null, onClick shows a toast and ignores
 * every button except back. Tool tabs switch drawingView's mode, the visible settings panel and
 * the highlighted icon. Undo and redo run tasks on worker threads that report back through
 * updateToolUi, and the next button leaves its result in the static maskBitmap before starting
 * FeatherActivity.
 */
package com.dravatra.background.remove.backgrounderaser;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravatra.background.remove.util.AdsUtils;
import com.google.android.gms.ads.AdView;

import unnamed.ApplyButtonStateRunnable;
import unnamed.DismissAndFinishClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.MoveZoomTouchListener;
import unnamed.ExtraViewShowListener;
import unnamed.ImageUtils;
import unnamed.LoadImageRunnable;
import unnamed.OffsetSeekBarListener;
import unnamed.RadiusSeekBarListener;
import unnamed.RedoTask;
import unnamed.ThresholdSeekBarListener;
import unnamed.UndoTask;

public class EraserActivity extends AppCompatActivity implements View.OnClickListener {
    public Animation clickAnimation;
    /**
     * Stays null after onCreate; onClick checks it before any tool action, and onDestroy catches
     * the NullPointerException that reading it can raise.
     */
    public DrawingView drawingView;
    private LinearLayout sizePanel;
    private LinearLayout hardnessPanel;
    private LinearLayout opacityPanel;
    private ImageButton backButton;
    private ImageButton nextButton;
    public ImageButton undoButton;
    public TextView keepInsideText;
    public TextView eraseInsideText;
    private ImageButton backgroundSwitchButton;
    public ImageButton redoButton;
    ImageView eraseToolIcon;
    public AdView adView;
    ImageView restoreToolIcon;
    ImageView autoToolIcon;
    ImageView lassoToolIcon;
    ImageView zoomToolIcon;
    TextView eraseLabel;
    TextView restoreLabel;
    TextView autoLabel;
    TextView lassoLabel;
    TextView zoomLabel;
    public AppCompatSeekBar sizeSeekBar;
    private AppCompatSeekBar hardnessSeekBar;
    private AppCompatSeekBar opacitySeekBar;
    public AppCompatSeekBar radiusSeekBar;
    public SeekBar thresholdSeekBar;
    public RelativeLayout shapePanel;
    /**
     * Source image that the resized mask is applied to by ImageUtils.applyAlphaMask when the next
     * button is pressed.
     */
    public Bitmap subjectBitmap;
    /**
     * Recycled and set back to null in onDestroy.
     */
    public Bitmap cachedBitmap = null;
    public ImageView backgroundView;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Full display width in pixels; with canvasHeight it sizes the tiled background built by the
     * background-switch button.
     */
    public int screenWidth;
    public int canvasHeight;
    public RelativeLayout canvasLayout;
    private View[] toolIndicatorViews = new View[5];
    /**
     * Filled with five views in onCreate, each getting this activity as click listener; every id
     * must resolve, or the loop there throws NullPointerException.
     */
    private View[] toolTabViews = new View[5];
    public ImageView overlayView;
    public TextView undoCountText;
    public TextView redoCountText;
    public RelativeLayout eraserPanel;
    public boolean loadFailed = false;
    public ShaderView shaderView;
    SharedPreferences prefs;
    /**
     * The next handler scales the mask to exactly targetWidth by targetHeight, so both must be
     * positive or Bitmap.createScaledBitmap throws IllegalArgumentException.
     */
    public static int targetHeight;
    public static int targetWidth;
    /**
     * Cycles 1 to 6 on each background-switch press. Being static, it would outlive this activity
     * instance, so onCreate resets it to 1.
     */
    public static int backgroundIndex = 1;
    /**
     * Pattern bitmap for the background currently chosen, replaced on each background-switch
     * press.
     */
    public static Bitmap backgroundBitmap = null;
    /**
     * Static result of the next button: the alpha-masked subject. onDestroy recycles it and sets
     * it to null.
     */
    public static Bitmap maskBitmap = null;
    public static Uri imageUri = null;
    public static BitmapShader shader = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(2131427358);
        // A banner is created only if none exists yet; onBackPressed later moves this same view
        // into its dialog.
        if (adView == null) {
            adView = AdsUtils.createBannerAd(this, getString(2131558450), new ExtraViewShowListener(this));
        }
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130771991);
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130771989);
        clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130771985);
        eraseToolIcon = (ImageView) findViewById(2131231041);
        restoreToolIcon = (ImageView) findViewById(2131231040);
        autoToolIcon = (ImageView) findViewById(2131231042);
        lassoToolIcon = (ImageView) findViewById(2131231043);
        zoomToolIcon = (ImageView) findViewById(2131231044);
        eraseLabel = (TextView) findViewById(2131231366);
        restoreLabel = (TextView) findViewById(2131231363);
        autoLabel = (TextView) findViewById(2131231367);
        lassoLabel = (TextView) findViewById(2131231368);
        zoomLabel = (TextView) findViewById(2131231369);
        eraserPanel = (RelativeLayout) findViewById(2131231206);
        shapePanel = (RelativeLayout) findViewById(2131231262);
        canvasLayout = (RelativeLayout) findViewById(2131231146);
        hardnessPanel = (LinearLayout) findViewById(2131231109);
        sizePanel = (LinearLayout) findViewById(2131231106);
        opacityPanel = (LinearLayout) findViewById(2131231104);
        keepInsideText = (TextView) findViewById(2131231365);
        eraseInsideText = (TextView) findViewById(2131231364);
        undoButton = (ImageButton) findViewById(2131230870);
        redoButton = (ImageButton) findViewById(2131230859);
        backButton = (ImageButton) findViewById(2131230830);
        nextButton = (ImageButton) findViewById(2131231289);
        backgroundSwitchButton = (ImageButton) findViewById(2131230831);
        backgroundView = (ImageView) findViewById(2131231353);
        undoCountText = (TextView) findViewById(2131231442);
        redoCountText = (TextView) findViewById(2131231432);
        backButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Undo and redo start disabled; nothing in this class turns them back on.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        nextButton.setOnClickListener(this);
        backgroundSwitchButton.setOnClickListener(this);
        keepInsideText.setOnClickListener(this);
        eraseInsideText.setOnClickListener(this);
        toolTabViews[0] = findViewById(2131230806);
        toolTabViews[1] = findViewById(2131230964);
        toolTabViews[2] = findViewById(2131231274);
        toolTabViews[3] = findViewById(2131231078);
        toolTabViews[4] = findViewById(2131231468);
        for (View toolTab : toolTabViews) {
            toolTab.setOnClickListener(this);
        }
        sizeSeekBar = (AppCompatSeekBar) findViewById(2131231203);
        hardnessSeekBar = (AppCompatSeekBar) findViewById(2131231204);
        opacitySeekBar = (AppCompatSeekBar) findViewById(2131231205);
        // One OffsetSeekBarListener instance receives changes from all three of these bars.
        OffsetSeekBarListener offsetSeekBarListener = new OffsetSeekBarListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(offsetSeekBarListener);
        hardnessSeekBar.setOnSeekBarChangeListener(offsetSeekBarListener);
        opacitySeekBar.setOnSeekBarChangeListener(offsetSeekBarListener);
        radiusSeekBar = (AppCompatSeekBar) findViewById(2131231248);
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));
        thresholdSeekBar = (SeekBar) findViewById(2131231373);
        thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekBarListener(this));
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // canvasHeight is the display height less ImageUtils.dpToPx(this, 130); screenHeight
        // itself is not kept.
        canvasHeight = screenHeight - ImageUtils.dpToPx(this, 130);
        backgroundIndex = 1;
        // Posting on canvasLayout runs the loader on the UI thread after a 1000 ms delay, once
        // layout has had a chance to happen.
        canvasLayout.postDelayed(new LoadImageRunnable(this), 1000);
    }

    @Override
    public void onClick(View view) {
        // The back button is exempt so the user can still leave while nothing is loaded yet.
        if (drawingView == null && view.getId() != 2131230830) {
            Toast.makeText(this, getResources().getString(2131558554), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            // Each drawing tab follows the same order: show its panel, enable drawing, drop any
            // move/zoom touch listener from canvasLayout, highlight its icon, set the mode and
            // redraw. For the four drawing tabs the highlight index equals the mode passed to
            // setMODE.
            case 2131230806:
                showToolPanel(2131230806);
                drawingView.setDrawingEnabled(true);
                canvasLayout.setOnTouchListener(null);
                highlightTool(2);
                drawingView.setMODE(2);
                drawingView.invalidate();
                break;
            case 2131230830:
                onBackPressed();
                break;
            // Each press draws the resource the button was showing, then gives the button the next
            // one. At index 1: the view gets tiled 2131165904, the button shows 2131165905, and
            // index becomes 2; from 6 it wraps back to 1. Any other index does nothing.
            case 2131230831:
                if (backgroundIndex == 1) {
                    backgroundIndex = 2;
                    // Clears the old image from the view before the new tiled bitmap is set.
                    backgroundView.setImageBitmap(null);
                    backgroundView.setImageBitmap(ImageUtils.createTiledBitmap(this, 2131165904, screenWidth, canvasHeight));
                    backgroundSwitchButton.setBackgroundResource(2131165905);
                    backgroundBitmap = ImageUtils.createPatternBackground(this, 2131165904);
                    return;
                } else if (backgroundIndex == 2) {
                    backgroundIndex = 3;
                    backgroundView.setImageBitmap(null);
                    backgroundView.setImageBitmap(ImageUtils.createTiledBitmap(this, 2131165905, screenWidth, canvasHeight));
                    backgroundSwitchButton.setBackgroundResource(2131165906);
                    backgroundBitmap = ImageUtils.createPatternBackground(this, 2131165905);
                    return;
                } else if (backgroundIndex == 3) {
                    backgroundIndex = 4;
                    backgroundView.setImageBitmap(null);
                    backgroundView.setImageBitmap(ImageUtils.createTiledBitmap(this, 2131165906, screenWidth, canvasHeight));
                    backgroundSwitchButton.setBackgroundResource(2131165907);
                    backgroundBitmap = ImageUtils.createPatternBackground(this, 2131165906);
                    return;
                } else if (backgroundIndex == 4) {
                    backgroundIndex = 5;
                    backgroundView.setImageBitmap(null);
                    backgroundView.setImageBitmap(ImageUtils.createTiledBitmap(this, 2131165907, screenWidth, canvasHeight));
                    backgroundSwitchButton.setBackgroundResource(2131165902);
                    backgroundBitmap = ImageUtils.createPatternBackground(this, 2131165907);
                    return;
                } else if (backgroundIndex == 5) {
                    backgroundIndex = 6;
                    backgroundView.setImageBitmap(null);
                    backgroundView.setImageBitmap(ImageUtils.createTiledBitmap(this, 2131165902, screenWidth, canvasHeight));
                    backgroundSwitchButton.setBackgroundResource(2131165903);
                    backgroundBitmap = ImageUtils.createPatternBackground(this, 2131165902);
                    return;
                } else if (backgroundIndex == 6) {
                    backgroundIndex = 1;
                    backgroundView.setImageBitmap(null);
                    backgroundView.setImageBitmap(ImageUtils.createTiledBitmap(this, 2131165903, screenWidth, canvasHeight));
                    backgroundSwitchButton.setBackgroundResource(2131165904);
                    backgroundBitmap = ImageUtils.createPatternBackground(this, 2131165903);
                    return;
                } else {
                    return;
                }
            case 2131230859:
                // Non-cancelable spinner; the dialog is passed to RedoTask together with the
                // activity, and the task runs on a new thread.
                ProgressDialog redoDialog = ProgressDialog.show(this, "", getResources().getString(2131558619) + "...", true);
                redoDialog.setCancelable(false);
                new Thread(new RedoTask(this, redoDialog)).start();
                break;
            case 2131230870:
                String message = getResources().getString(2131558663);
                // Built step by step instead of ProgressDialog.show so the message, indeterminate
                // flag and cancelable flag are set before showing; the dialog then goes to
                // UndoTask on a new thread.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(message);
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
                new Thread(new UndoTask(this, progressDialog)).start();
                break;
            case 2131230964:
                showToolPanel(2131230964);
                drawingView.setDrawingEnabled(true);
                canvasLayout.setOnTouchListener(null);
                highlightTool(1);
                drawingView.setMODE(1);
                drawingView.invalidate();
                break;
            // Unlike the other drawing tabs, this one also makes eraserPanel visible.
            case 2131231078:
                eraserPanel.setVisibility(View.VISIBLE);
                showToolPanel(2131231078);
                drawingView.setDrawingEnabled(true);
                canvasLayout.setOnTouchListener(null);
                highlightTool(3);
                drawingView.setMODE(3);
                drawingView.invalidate();
                break;
            case 2131231274:
                showToolPanel(2131231274);
                drawingView.setDrawingEnabled(true);
                canvasLayout.setOnTouchListener(null);
                highlightTool(4);
                drawingView.setMODE(4);
                drawingView.invalidate();
                break;
            case 2131231289:
                // copy makes a mutable bitmap with the same config; if it returns null, the
                // activity finishes without opening the next screen.
                if ((maskBitmap = drawingView.currentBitmap.copy(drawingView.currentBitmap.getConfig(), true)) != null) {
                    try {
                        // Strip the 42dp margin around the drawing, then scale back to the target size
                        int margin = ImageUtils.dpToPx(this, 42);
                        // Worked case with targetWidth 1000, targetHeight 800 and a margin of 126
                        // px: scaled to 1252 by 1052, cropped from (126, 126) to 1000 by 800, then
                        // scaled to 1000 by 800 again.
                        maskBitmap = ImageUtils.scaleBitmap(maskBitmap, margin + targetWidth + margin, margin + targetHeight + margin);
                        maskBitmap = Bitmap.createBitmap(maskBitmap, margin, margin, maskBitmap.getWidth() - (margin + margin), maskBitmap.getHeight() - (margin + margin));
                        maskBitmap = Bitmap.createScaledBitmap(maskBitmap, targetWidth, targetHeight, true);
                        // The final maskBitmap is the result of applying the resized mask to
                        // subjectBitmap, not the drawing itself.
                        maskBitmap = ImageUtils.applyAlphaMask(subjectBitmap, maskBitmap);
                        startActivity(new Intent(this, FeatherActivity.class));
                        return;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), getString(R.string.err_msg), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    finish();
                    return;
                }
            // Both lasso choices make eraserPanel visible and stop any animation running on their
            // two text buttons.
            case 2131231364:
                eraserPanel.setVisibility(View.VISIBLE);
                // The two lasso text buttons differ only in the flag given to applyLasso: false
                // here, true below.
                drawingView.applyLasso(false);
                keepInsideText.clearAnimation();
                eraseInsideText.clearAnimation();
                break;
            case 2131231365:
                eraserPanel.setVisibility(View.VISIBLE);
                drawingView.applyLasso(true);
                keepInsideText.clearAnimation();
                eraseInsideText.clearAnimation();
                break;
            // Turns drawing off and gives canvasLayout a new active MoveZoomTouchListener, so
            // touches move the canvas instead of editing; mode 0 is used with highlight index 5.
            case 2131231468:
                drawingView.setDrawingEnabled(false);
                MoveZoomTouchListener moveZoomTouchListener = new MoveZoomTouchListener();
                moveZoomTouchListener.active = true;
                canvasLayout.setOnTouchListener(moveZoomTouchListener);
                showToolPanel(2131231468);
                highlightTool(5);
                drawingView.setMODE(0);
                drawingView.invalidate();
                break;
        }
    }

    /**
     * This posts to the UI thread, so it can be called from worker threads such as the undo and
     * redo tasks.
     */
    public final void updateToolUi(TextView countText, int count, ImageView button, int backgroundRes, boolean enabled) {
        // All arguments are handed to ApplyButtonStateRunnable's constructor at call time, and
        // runOnUiThread runs it at once on the UI thread or queues it from a worker.
        runOnUiThread(new ApplyButtonStateRunnable(this, button, backgroundRes, enabled, countText, count));
    }

    /**
     * Picks which of the three settings panels is visible and seeds that panel's bar with
     * drawingView.offset + 150; for example, offset 0 gives progress 150 and offset -150 gives 0.
     * Two tab ids share the size panel. An id that matches no branch leaves the panels as they
     * were, but still hides overlayView and calls updateScale.
     */
    private void showToolPanel(int toolId) {
        if (toolId == 2131230964) {
            // SeekBar clamps setProgress to its own range, so offsets that push the sum outside
            // the bar's bounds land on the nearest end.
            sizeSeekBar.setProgress(drawingView.offset + 150);
            sizePanel.setVisibility(View.VISIBLE);
            hardnessPanel.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
        }
        if (toolId == 2131230806) {
            hardnessSeekBar.setProgress(drawingView.offset + 150);
            sizePanel.setVisibility(View.GONE);
            hardnessPanel.setVisibility(View.VISIBLE);
            opacityPanel.setVisibility(View.GONE);
        }
        if (toolId == 2131231078) {
            opacitySeekBar.setProgress(drawingView.offset + 150);
            sizePanel.setVisibility(View.GONE);
            hardnessPanel.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.VISIBLE);
        }
        if (toolId == 2131231274) {
            sizeSeekBar.setProgress(drawingView.offset + 150);
            sizePanel.setVisibility(View.VISIBLE);
            hardnessPanel.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
        }
        if (toolId == 2131231468) {
            sizePanel.setVisibility(View.GONE);
            hardnessPanel.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
        }
        // overlayView is shown for tab 2131231274 alone and hidden for every other id.
        if (toolId == 2131231274) {
            overlayView.setVisibility(View.VISIBLE);
        } else {
            overlayView.setVisibility(View.GONE);
        }
        if (toolId != 2131231468) {
            // Passes canvasLayout's current horizontal scale so drawingView can match the zoom;
            // the move/zoom tab skips this.
            drawingView.updateScale(canvasLayout.getScaleX());
        }
    }

    /**
     * Every icon and label is first reset to the unselected state, so only the one matching
     * toolIndex stays highlighted. Values other than 1..5 leave all of them unselected.
     */
    private void highlightTool(int toolIndex) {
        eraseToolIcon.setImageResource(2131165484);
        restoreToolIcon.setImageResource(2131165458);
        autoToolIcon.setImageResource(2131165531);
        lassoToolIcon.setImageResource(2131165681);
        zoomToolIcon.setImageResource(2131165709);
        eraseLabel.setTextColor(getResources().getColor(2131034270));
        restoreLabel.setTextColor(getResources().getColor(2131034270));
        autoLabel.setTextColor(getResources().getColor(2131034270));
        lassoLabel.setTextColor(getResources().getColor(2131034270));
        zoomLabel.setTextColor(getResources().getColor(2131034270));
        // Exactly one branch re-highlights the icon and label chosen by toolIndex.
        if (toolIndex == 1) {
            eraseToolIcon.setImageResource(2131165483);
            eraseLabel.setTextColor(getResources().getColor(2131034176));
        } else if (toolIndex == 2) {
            restoreToolIcon.setImageResource(2131165457);
            restoreLabel.setTextColor(getResources().getColor(2131034176));
        } else if (toolIndex == 3) {
            autoToolIcon.setImageResource(2131165530);
            autoLabel.setTextColor(getResources().getColor(2131034176));
        } else if (toolIndex == 4) {
            lassoToolIcon.setImageResource(2131165680);
            lassoLabel.setTextColor(getResources().getColor(2131034176));
        } else if (toolIndex == 5) {
            zoomToolIcon.setImageResource(2131165708);
            zoomLabel.setTextColor(getResources().getColor(2131034176));
        }
    }

    @Override
    public void onDestroy() {
        // Releases bitmap memory now instead of waiting for garbage collection.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        // maskBitmap is static, so clearing it here also clears it for any code that reads
        // EraserActivity.maskBitmap afterwards.
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        // The try also covers drawingView being null, which throws NullPointerException at the
        // first check.
        try {
            if (drawingView.progressDialog != null && drawingView.progressDialog.isShowing()) {
                drawingView.progressDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The superclass call comes last, after the bitmaps are released and the dialog is
        // dismissed.
        super.onDestroy();
    }

    /**
     * Back does not finish the activity directly; it shows a cancelable dialog, and any closing is
     * left to the click listeners attached at the end.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131427379);
        dialog.setCancelable(true);
        dialog.show();
        // An AdView can have just one parent. If it sits in another container, that container is
        // emptied before the ad moves here; if it is already in this container, nothing changes.
        // With no ad, the container is hidden.
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(2131231136);
        AdView adView = this.adView;
        try {
            if (adView != null) {
                if (adView.getParent() != null) {
                    if (adView.getParent() != relativeLayout) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                        relativeLayout.setVisibility(View.VISIBLE);
                        relativeLayout.removeAllViews();
                        relativeLayout.addView(adView);
                    }
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adView);
                }
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        ((LinearLayoutCompat) dialog.findViewById(2131230951)).setOnClickListener(new DismissDialogClickListener(this, dialog));
        ((LinearLayoutCompat) dialog.findViewById(2131230952)).setOnClickListener(new DismissAndFinishClickListener(this, dialog));
    }
}
