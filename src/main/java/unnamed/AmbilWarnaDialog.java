/*
 * Builds an alert dialog around an inflated colour-picker layout. The selected colour is held as
 * the hsv array plus a separate alpha int. The hue, saturation/brightness and alpha touch
 * listeners each get this object, write into hsv or alpha, and then call the positioning methods
 * and static helpers below to move cursors and repaint swatches. Cursors are placed by rewriting
 * their RelativeLayout margins from the measured sizes of the strips, so those methods give useful
 * results only after layout. The OK, cancel and dismiss listeners also receive this picker.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravatra.background.remove.backgrounderaser.R;

import yuku.ambilwarna.AmbilWarnaSquare;
import yuku.ambilwarna.HueSetter;

public final class AmbilWarnaDialog {

    final ColorPickerListener listener;
    final View hueView;
    final AmbilWarnaSquare satBriView;
    final ImageView cursor;
    final View oldColor;
    final View newColor;
    final ImageView target;
    final ViewGroup container;
    final View overlay;
    final ImageView alphaCursor;
    final ImageView alphaCheckered;
    /**
     * Decides whether the alpha overlay, cursor and strip are shown and whether the alpha strip
     * gets a touch listener.
     */
    final boolean hasAlpha;
    /**
     * Filled by Color.colorToHSV: hue in 0..360, saturation and value in 0..1.
     */
    final float[] hsv = new float[3];
    public final AlertDialog dialog;
    /**
     * Ranges from 0 to 255; kept apart from hsv because HSV carries no alpha.
     */
    int alpha;

    public AmbilWarnaDialog(Context context, int defaultColor, ColorPickerListener listener) {
        // Without alpha support, the starting colour is forced to be opaque.
        this(context, defaultColor, false, listener);
    }

    public AmbilWarnaDialog(Context context, int defaultColor, boolean hasAlpha, ColorPickerListener listener) {
        this.hasAlpha = hasAlpha;


        this.listener = listener;

        if (!hasAlpha) {
            defaultColor |= 0xff000000; // Set min alpha to 100%
        }

        Color.colorToHSV(defaultColor, hsv);
        // This is read after the forced opacity, so without alpha support alpha starts at 255.
        this.alpha = Color.alpha(defaultColor);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without a parent; the root is handed to the dialog through setView further
        // down.
        View view = inflater.inflate(R.layout.ambilwarna_dialog, null);

        hueView = view.findViewById(R.id.ambilwarna_viewHue);
        satBriView = (AmbilWarnaSquare) view.findViewById(R.id.ambilwarna_viewSatBri);
        cursor = (ImageView) view.findViewById(R.id.ambilwarna_cursor);
        oldColor = view.findViewById(R.id.ambilwarna_oldColor);
        newColor = view.findViewById(R.id.ambilwarna_newColor);
        target = (ImageView) view.findViewById(R.id.ambilwarna_target);
        container = (ViewGroup) view.findViewById(R.id.ambilwarna_viewContainer);
        overlay = view.findViewById(R.id.ambilwarna_overlay);
        alphaCursor = (ImageView) view.findViewById(R.id.ambilwarna_alphaCursor);
        alphaCheckered = (ImageView) view.findViewById(R.id.ambilwarna_alphaCheckered);



        // GONE rather than invisible, so the hidden alpha views take no space.
        overlay.setVisibility(hasAlpha ? View.VISIBLE : View.GONE);
        alphaCursor.setVisibility(hasAlpha ? View.VISIBLE : View.GONE);
        alphaCheckered.setVisibility(hasAlpha ? View.VISIBLE : View.GONE);

        HueSetter.setHue(satBriView, hsv[0]);

        // Both swatches start with the default colour; only newColor is repainted by the touch
        // listeners.
        oldColor.setBackgroundColor(defaultColor);
        newColor.setBackgroundColor(defaultColor);

        hueView.setOnTouchListener(new HueTouchListener(this));

        if (hasAlpha) {
            alphaCheckered.setOnTouchListener(new AlphaTouchListener(this));
        }

        satBriView.setOnTouchListener(new SatBriTouchListener(this));


        dialog = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, new OkClickListener(this))
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
                .setOnCancelListener(new DialogCancelListener(this))
                .create();

        dialog.setView(view, 0, 0, 0, 0);

        // The positioning methods read measured sizes, which are zero until the first layout pass,
        // so this listener is registered on the view tree to run after layout.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new DialogLayoutListener(this, view));
    }

    // move the hue cursor to the current "hue" value
    protected final void positionHueCursor() {
        int cursorHeight = cursor.getMeasuredHeight();
        int height = hueView.getMeasuredHeight();
        // Hue 0 maps to the bottom and 360 to the top. For example, a height of 300 and a hue of
        // 90 give 300 - 75 = 225.
        float newCursorY = ((height - (hsv[0] * height / 360.f)));
        // A hue of 0 would land on the bottom edge; it is drawn at the top instead, since hue 0
        // and hue 360 are the same red.
        if (newCursorY == height) newCursorY = 0.f;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
        // Centres the cursor horizontally on the strip's left edge and subtracts the container's
        // left padding from the strip's position.
        lp.leftMargin = (int) (hueView.getLeft() - Math.floor(cursor.getMeasuredWidth() / 2) - container.getPaddingLeft());
        lp.topMargin = (int) (hueView.getTop() + newCursorY - Math.floor(cursorHeight / 2) - container.getPaddingTop());
        cursor.setLayoutParams(lp);
    }

    protected final void positionSatBriCursor() {
        int cursorWidth, cursorHeight;
        cursorWidth = target.getMeasuredWidth();
        cursorHeight = target.getMeasuredHeight();
        int satBriWidth = satBriView.getMeasuredWidth();
        int satBriHeight = satBriView.getMeasuredHeight();

        // Saturation runs left to right and brightness runs bottom to top. For example, on a 200
        // by 200 square, sat 0.5 and value 0.25 give x = 100 and y = 150.
        float newCursorX = hsv[1] * satBriWidth;
        float newCursorY = ((1 - hsv[2]) * satBriHeight);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) target.getLayoutParams();
        lp.leftMargin = (int) (satBriView.getLeft() + newCursorX - Math.floor(cursorWidth / 2) - container.getPaddingLeft());
        lp.topMargin = (int) (satBriView.getTop() + newCursorY - Math.floor(cursorHeight / 2) - container.getPaddingTop());
        target.setLayoutParams(lp);
    }

    protected final void positionAlphaCursor() {
        int cursorHeight = alphaCursor.getMeasuredHeight();
        int height = alphaCheckered.getMeasuredHeight();
        // Alpha 255 sits at the top and 0 at the bottom. For example, with a height of 255, an
        // alpha of 51 gives y = 204.
        float newCursorY = height - (alpha * height / 255.f);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) alphaCursor.getLayoutParams();
        lp.leftMargin = (int) (alphaCheckered.getLeft() - Math.floor(alphaCursor.getMeasuredWidth() / 2) - container.getPaddingLeft());
        lp.topMargin = (int) (alphaCheckered.getTop() + newCursorY - Math.floor(cursorHeight / 2) - container.getPaddingTop());
        alphaCursor.setLayoutParams(lp);
    }

    // the selected hue, saturation and brightness combined with the selected alpha
    static int getCurrentColor(AmbilWarnaDialog picker) {
        // HSVToColor returns an opaque colour, so only its low 24 RGB bits are kept and the alpha
        // byte is shifted in above them. For example, alpha 0x80 with pure red gives 0x80FF0000.
        int color = Color.HSVToColor(picker.hsv);
        return picker.alpha << 24 | color & 0xffffff;
    }

    // fill the alpha overlay with a gradient of the current color
    static void updateOverlay(AmbilWarnaDialog picker) {
        // The gradient runs from the opaque current colour at the top to 0, which is fully
        // transparent, at the bottom, matching the alpha strip's mapping.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ Color.HSVToColor(picker.hsv), 0 });
        picker.overlay.setBackgroundDrawable(gradient);
    }
}
