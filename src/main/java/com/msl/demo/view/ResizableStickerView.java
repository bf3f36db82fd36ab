/*
 * Shows one editable sticker. The constructor builds the border, the image and five handles, with
 * listeners that keep their drag state in this view's public fields. A drag on the body moves the
 * sticker by changing its RelativeLayout margins, so the view must sit in a RelativeLayout.
 * setComponentInfo restores position, size, rotation and image from a StickerInfo.
 */
package com.msl.demo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravatra.background.remove.backgrounderaser.R;

import unnamed.StickerDatabase;
import unnamed.StickerDeleteClickListener;
import unnamed.StickerFlipClickListener;
import unnamed.StickerInfo;
import unnamed.StickerItem;
import unnamed.StickerResizeTouchListener;
import unnamed.StickerRotateTouchListener;
import unnamed.StickerScaleTouchListener;
import unnamed.ViewClickCallback;

/**
 * A sticker on the picture: the image inside a border with a handle at each corner (delete,
 * rotate, mirror, scale) and one at the bottom (resize). Dragging the body moves it; touching it
 * tells the listener, which selects it.
 */
public class ResizableStickerView extends RelativeLayout {

    /**
     * May stay null; onTouchEvent checks for null before calling it.
     */
    public ViewClickCallback listener;
    public final ImageView stickerImage;
    public final Animation removeAnimation;
    private final View border;
    private final View[] handles;

    // touch state of StickerResizeTouchListener
    public float x, y, lastTouchX, lastTouchY, centerX;
    public double centerY;
    public int startWidth, startHeight, lastWidth, lastHeight;
    // touch state of StickerRotateTouchListener
    public float rotateCenterX, rotateCenterY, startRotation;
    public double currentAngle, startAngle, angleOffset;
    // touch state of StickerScaleTouchListener
    public int scaleStartX, scaleStartY, scaleStartWidth, scaleStartHeight, startLeftMargin, startTopMargin;
    /**
     * Smallest size in pixels allowed while scaling, 30dp converted once in the constructor.
     */
    public final int minScaleSize;
    // touch state of a move
    private float moveStartX, moveStartY;

    public ResizableStickerView(Context context) {
        super(context);
        // Each handle is 24dp square.
        int handleSize = dpToPx(context, 24);
        minScaleSize = dpToPx(context, 30);
        removeAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        border = new View(context);
        border.setBackgroundResource(R.drawable.text_border);
        stickerImage = new ImageView(context);
        for (View view : new View[]{border, stickerImage}) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // A half-handle inset places the border line through the centres of the handles.
            params.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
            addView(view, params);
        }
        // The order fixes the indexes used below and in setBorderVisibility: 0 delete, 1 rotate, 2
        // mirror, 3 scale, 4 resize.
        handles = new View[]{
                addHandle(R.drawable.sticker_delete, handleSize, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP),
                addHandle(R.drawable.sticker_rotate, handleSize, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP),
                addHandle(R.drawable.sticker_flip, handleSize, ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM),
                addHandle(R.drawable.sticker_scale, handleSize, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM),
                addHandle(R.drawable.sticker_resize, handleSize, CENTER_HORIZONTAL, ALIGN_PARENT_BOTTOM)};
        handles[0].setOnClickListener(new StickerDeleteClickListener(this));
        handles[1].setOnTouchListener(new StickerRotateTouchListener(this));
        handles[2].setOnClickListener(new StickerFlipClickListener(this));
        handles[3].setOnTouchListener(new StickerScaleTouchListener(this));
        handles[4].setOnTouchListener(new StickerResizeTouchListener(this));
    }

    private View addHandle(int drawable, int size, int horizontalRule, int verticalRule) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(drawable);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(horizontalRule);
        params.addRule(verticalRule);
        addView(handle, params);
        return handle;
    }

    /** Places the sticker at info's position and size and shows the stored image of sticker info.type. */
    public void setComponentInfo(StickerInfo info) {
        // New params replace any earlier ones, so the width, height and margins all come from
        // info.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(info.width, info.height);
        params.leftMargin = info.x;
        params.topMargin = info.y;
        setLayoutParams(params);
        setRotation(info.rotation);
        StickerDatabase database = StickerDatabase.getInstance(getContext());
        // Each stored sticker is compared with info.type; with no match the image is left
        // unchanged, and with several the last one wins.
        for (StickerItem item : database.getStickers()) {
            if (item.id == info.type) {
                stickerImage.setImageDrawable(Drawable.createFromPath(item.path));
            }
        }
        database.close();
    }

    public void setBorderVisibility(boolean visible) {
        border.setVisibility(visible ? View.VISIBLE : View.GONE);
        for (View handle : handles) {
            handle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cast fails unless the params are RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onViewClick(this);
            }
            setBorderVisibility(true);
            // Stores the finger's offset from the margins: raw x 300 with left margin 100 gives
            // 200, so moving to 350 sets the margin to 150.
            moveStartX = event.getRawX() - params.leftMargin;
            moveStartY = event.getRawY() - params.topMargin;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            params.leftMargin = (int) (event.getRawX() - moveStartX);
            params.topMargin = (int) (event.getRawY() - moveStartY);
            setLayoutParams(params);
        }
        // Consuming ACTION_DOWN is what makes the later move events arrive here.
        return true;
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to whole pixels: 24dp at density 2.0 gives 48, and at 1.5 gives 36.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
