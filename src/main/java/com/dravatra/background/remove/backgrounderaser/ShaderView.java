package com.dravatra.background.remove.backgrounderaser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * The magnifier over the canvas: a circle in the top-left corner showing the image around the
 * brush twice as large, with the brush outline in its middle.
 */
public class ShaderView extends View {
    private final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private float focusX;
    private float focusY;
    private float brushRadius;

    public ShaderView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3.0f);
        linePaint.setColor(Color.RED);
    }

    /**
     * Shows the area of bitmap around (x, y), in bitmap pixels; a null bitmap hides the magnifier.
     */
    public void setFocus(Bitmap bitmap, float x, float y, float brushRadius) {
        if (this.bitmap != bitmap) {
            this.bitmap = bitmap;
            shaderPaint.setShader(bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        focusX = x;
        focusY = y;
        this.brushRadius = brushRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float radius = getResources().getDisplayMetrics().density * 60.0f;
        matrix.setScale(2.0f, 2.0f);
        matrix.postTranslate(radius - focusX * 2.0f, radius - focusY * 2.0f);
        shaderPaint.getShader().setLocalMatrix(matrix);
        canvas.drawCircle(radius, radius, radius, shaderPaint);
        canvas.drawCircle(radius, radius, radius, linePaint);
        canvas.drawCircle(radius, radius, brushRadius * 2.0f, linePaint);
    }
}
