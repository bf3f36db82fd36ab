/*
 * An image view that keeps brightness, contrast, saturation and opacity levels next to a mutable
 * copy of its bitmap, and starts FilterTask on a background thread behind a progress dialog. The
 * setters only store levels, except setOpacityVal, which also sets the view's alpha. setFlip
 * mirrors the bitmap horizontally and then starts the filter again, so setOriginalBitmap has to
 * run first.
 */
package com.dravatra.background.remove.backgrounderaser;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import unnamed.FilterTask;
import unnamed.PreviewDismissListener;
import unnamed.ImageFilter;

public class FilterImageview extends AppCompatImageView {

    public FilterImageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each of the three constructors builds an ImageFilter from the context, so every
        // inflation path has one.
        this.context = context;
        imageFilter = new ImageFilter(this.context);
    }

    public FilterImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        imageFilter = new ImageFilter(this.context);
    }

    public FilterImageview(Context context) {
        super(context);
        this.context = context;
        imageFilter = new ImageFilter(this.context);
    }
    /**
     * Field initializers run before each constructor body despite being declared after them; the
     * defaults are opacity 255, brightness 25, and contrast and saturation 50.
     */
    int opacityValue = 255;
    public Context context;
    public ImageFilter imageFilter;
    public int brightnessValue = 25;
    public int contrastValue = 50;
    public int saturationValue = 50;
    public Bitmap workingBitmap;
    public Bitmap filteredBitmap;

    public final void applyFilterInBackground() {
        // The dialog is indeterminate and non-cancelable; PreviewDismissListener is attached after
        // the thread starts.
        ProgressDialog dialog = ProgressDialog.show(context, "", getResources().getString(R.string.actually_processing), true);
        dialog.setCancelable(false);
        new Thread(new FilterTask(this, dialog)).start();
        dialog.setOnDismissListener(new PreviewDismissListener(this));
    }

    public void setContrastValue(int level) {
        contrastValue = level;
    }

    public void setOpacityVal(int level) {
        // Maps 0 to 255 onto view alpha 0.0 to 1.0, e.g. 128 gives about 0.5.
        opacityValue = level;
        setAlpha((float) level / 255.0f);
    }

    public void setBrightnessValue(int level) {
        brightnessValue = level;
    }

    public void setSaturationValue(int level) {
        saturationValue = level;
    }

    public void setOriginalBitmap(Bitmap bitmap) {
        // Works on a mutable copy, so later edits here leave the caller's bitmap as it was.
        workingBitmap = bitmap.copy(bitmap.getConfig(), true);
        setImageBitmap(workingBitmap);
    }

    public void setFlip() {
        Matrix matrix = new Matrix();
		// A scale of -1 on x mirrors horizontally; createBitmap with this matrix keeps the width
		// and height.
		matrix.postScale(-1f, 1f);

        workingBitmap = Bitmap.createBitmap(workingBitmap, 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight(),
                matrix, true);
        setImageBitmap(workingBitmap);
        applyFilterInBackground();
    }
}
