/*
 * Builds a text box out of five children: a border frame, an auto-sizing text view and three
 * corner handles. The handles are given to the delete, rotate and resize listeners.
 * getOverlayState and setOverlayState round-trip the box's margins, size, rotation and text
 * styling through a TextOverlayState, and setOverlayState applies the background last because it
 * depends on the other values. onTouchEvent moves the box by rewriting its left and top margins,
 * and it passes every event on to gestureDetector when one has been set.
 */
package com.dravatra.background.remove.backgrounderaser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.ClickCallbackListener;
import unnamed.ImageUtils;
import unnamed.RemoveViewClickListener;
import unnamed.TextOverlayState;
import unnamed.TouchResizeListener;
import unnamed.TouchRotateListener;
import unnamed.ViewClickCallback;

/**
 * A text box on the picture: the text fitted to the box, a border, and handles to delete (top
 * left), rotate (top right) and resize (bottom right). Dragging the box moves it by its margins
 * in the parent RelativeLayout; a touch brings it to the front, so it is the container's last
 * child (the one TextGestureListener edits), and a tap selects it.
 */
public class AutofitTextRel extends RelativeLayout {
    public float touchStartX, touchStartY;
    public int startWidth, startHeight, startLeftMargin, startTopMargin, lastWidth, lastHeight;
    /**
     * Three handle widths; for example, at a density of 2, handleSize is 48 px and minSize is 144
     * px.
     */
    public int minSize;
    /**
     * "0" means a plain colour background; any other value is looked up as a drawable name.
     */
    public String bgDrawable = "0";
    public float centerX, centerY, startRotation;
    public double startAngle, rotationOffset, currentAngle;
    /**
     * Fades from fully opaque to fully transparent over the 300 ms set in the constructor.
     */
    public final Animation removeAnimation = new AlphaAnimation(1.0f, 0.0f);
    public final ImageView frameView;
    public final AutoResizeTextView contentView;
    public final ImageView deleteHandle, rotateHandle, scaleHandle;
    public ViewClickCallback eventListener;
    public GestureDetector gestureDetector;
    private String fontName;
    /**
     * Text starts black and opaque; bgAlpha starts at 0, so the plain background starts fully
     * transparent.
     */
    private int textColor = Color.BLACK, textAlpha = 255, shadowColor, shadowProgress, bgColor, bgAlpha;
    /**
     * The offset between the finger's raw screen position and the box's margins at ACTION_DOWN.
     */
    private float moveStartX, moveStartY;

    public AutofitTextRel(Context context) {
        super(context);
        int handleSize = ImageUtils.dpToPx(context, 24);
        minSize = handleSize * 3;
        removeAnimation.setDuration(300);
        frameView = new ImageView(context);
        frameView.setBackgroundResource(R.drawable.text_border);
        LayoutParams frameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The frame is inset by half a handle, so its edges run through the handle centres.
        frameParams.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(frameView, frameParams);
        contentView = new AutoResizeTextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 100);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The text is inset by a full handle, so the corner handles never overlap it.
        contentParams.setMargins(handleSize, handleSize, handleSize, handleSize);
        addView(contentView, contentParams);
        // The handles are added last so they are drawn above the frame and the text and receive
        // touches before them.
        deleteHandle = addHandle(R.drawable.text_delete, handleSize, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        rotateHandle = addHandle(R.drawable.text_rotate, handleSize, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        scaleHandle = addHandle(R.drawable.text_scale, handleSize, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);
        deleteHandle.setOnClickListener(new RemoveViewClickListener(this));
        rotateHandle.setOnTouchListener(new TouchRotateListener(this));
        scaleHandle.setOnTouchListener(new TouchResizeListener(this));
        setOnClickListener(new ClickCallbackListener(this));
    }

    private ImageView addHandle(int drawable, int size, int horizontalRule, int verticalRule) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(drawable);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(horizontalRule);
        params.addRule(verticalRule);
        addView(handle, params);
        return handle;
    }

    public void setBorderVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the handles' space, so hiding the border doesn't shift
        // the text.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        frameView.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        rotateHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }

    /** "0" shows the plain background colour; another name tiles that drawable over the last size. */
    public void setBgDrawable(String name) {
        bgDrawable = name;
        if (name.equals("0")) {
            // The RGB of bgColor is combined with bgAlpha in place of its own alpha, so with
            // bgAlpha 0 the background is transparent whatever the colour.
            contentView.setBackgroundColor(Color.argb(bgAlpha, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
        } else {
            int drawable = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
            // The drawable is tiled over lastWidth by lastHeight, which only setOverlayState
            // assigns; before that, both are 0.
            contentView.setBackground(new BitmapDrawable(getResources(), ImageUtils.createTiledBitmap(getContext(), drawable, lastWidth, lastHeight)));
        }
    }

    public TextOverlayState getOverlayState() {
        // The cast requires the box to sit in a RelativeLayout; width and height are stored
        // exactly as they appear in the layout params.
        LayoutParams params = (LayoutParams) getLayoutParams();
        TextOverlayState state = new TextOverlayState();
        state.x = params.leftMargin;
        state.y = params.topMargin;
        state.width = params.width;
        state.height = params.height;
        state.text = contentView.getText().toString();
        state.fontName = fontName;
        state.textColor = textColor;
        state.textAlpha = textAlpha;
        state.shadowColor = shadowColor;
        state.shadowProgress = shadowProgress;
        state.bgDrawable = bgDrawable;
        state.bgColor = bgColor;
        state.bgAlpha = bgAlpha;
        state.rotation = getRotation();
        return state;
    }

    public void setOverlayState(TextOverlayState state) {
        // Fresh params replace the old ones, so only the size and the left and top margins carry
        // over, not any layout rules.
        LayoutParams params = new LayoutParams(state.width, state.height);
        params.leftMargin = (int) state.x;
        params.topMargin = (int) state.y;
        setLayoutParams(params);
        lastWidth = state.width;
        lastHeight = state.height;
        setRotation(state.rotation);
        contentView.setText(state.text);
        fontName = state.fontName;
        // A null fontName falls back to the default typeface; otherwise the name is loaded as an
        // asset path.
        contentView.setTypeface(fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getContext().getAssets(), fontName));
        textColor = state.textColor;
        textAlpha = state.textAlpha;
        // The colour is recombined the same way as the background: the RGB of textColor with
        // textAlpha.
        contentView.setTextColor(Color.argb(textAlpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
        shadowColor = state.shadowColor;
        shadowProgress = state.shadowProgress;
        // shadowProgress serves as the blur radius with no offset; a radius of 0 removes the
        // shadow.
        contentView.setShadowLayer(shadowProgress, 0, 0, shadowColor);
        bgColor = state.bgColor;
        bgAlpha = state.bgAlpha;
        // Called last because it reads bgColor, bgAlpha, lastWidth and lastHeight, all of which
        // are set above.
        setBgDrawable(state.bgDrawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LayoutParams params = (LayoutParams) getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Moves the box to the end of its parent's child list, so it draws on top.
                bringToFront();
                // For example, a left margin of 100 with rawX 250 gives an offset of 150; a move
                // to rawX 300 then sets the margin to 150.
                moveStartX = event.getRawX() - params.leftMargin;
                moveStartY = event.getRawY() - params.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used, so the box's own movement doesn't change the
                // reference point.
                params.leftMargin = (int) (event.getRawX() - moveStartX);
                params.topMargin = (int) (event.getRawY() - moveStartY);
                setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                // Fires a click on every release, including at the end of a drag, and then shows
                // the border.
                performClick();
                setBorderVisibility(true);
                break;
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // Always returns true so this view keeps receiving the MOVE and UP events of the gesture.
        return true;
    }
}
