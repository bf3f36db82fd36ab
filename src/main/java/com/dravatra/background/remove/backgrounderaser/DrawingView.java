package com.dravatra.background.remove.backgrounderaser;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import unnamed.FloodFillTask;
import unnamed.PanelVisibilityListener;
import unnamed.UndoRedoListener;

/**
 * The eraser's canvas. It shows currentBitmap, the padded picture being edited, and changes it by
 * mode: 1 erases along the brush path, 2 restores the original there, 3 auto-erases the connected
 * area of similar colour around a tap (FloodFillTask), 4 draws a lasso that applyLasso(boolean) then
 * applies; 0 leaves touches to the canvas's move/zoom listener. Touches land offset pixels above the
 * finger. Every change is a history step in six parallel lists; steps 0..historyIndex replayed on
 * historyBitmap (the picture as loaded) give the current picture.
 */
public class DrawingView extends View {
    /** Colour of the last auto-erase seed; a threshold change fills again from it. */
    public static int defaultFillColor;
    public final EraserActivity activity;
    public Bitmap currentBitmap;
    public Bitmap historyBitmap;
    /** The picture the last auto-erase started from; null once another step has followed it. */
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public int imageWidth;
    public int imageHeight;
    public final Point seedPoint = new Point();
    public int threshold = 30;
    public boolean isFilling;
    /** A closed lasso waits for applyLasso(boolean). */
    public boolean isPending;
    public ProgressDialog progressDialog;
    public UndoRedoListener undoRedoListener;
    public int historyIndex = -1;
    public final List<Path> paths = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();
    public final List<Integer> brushSizes = new ArrayList<>();
    public final List<Boolean> eraseFlags = new ArrayList<>();
    public final List<Vector<Point>> pointLists = new ArrayList<>();
    public final List<Boolean> filledFlags = new ArrayList<>();
    public int currentColor = Color.BLACK;
    public int brushSize = 40;
    public boolean eraseMode = true;
    public boolean filled;
    public int offset;
    public boolean scaleEnabled = true;
    public boolean rotateEnabled = false;
    public boolean translateEnabled = true;
    public float minScale = 1.0f;
    public float maxScale = 8.0f;
    PanelVisibilityListener actionListener;
    ShaderView shaderView;
    boolean drawingEnabled;
    int mode;
    int radius = 20;
    float scale = 1.0f;
    Path path;
    boolean touching;
    float brushX;
    float brushY;
    final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawingView(EraserActivity activity) {
        super(activity);
        this.activity = activity;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.RED);
    }

    public static int pixelIndex(int x, int y, int width) {
        return y * width + x;
    }

    /** Shows a mutable copy of the bitmap; the first one also becomes the base of the history. */
    public void setImageBitmap(Bitmap bitmap) {
        currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (historyBitmap == null) {
            historyBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        imageWidth = currentBitmap.getWidth();
        imageHeight = currentBitmap.getHeight();
        requestLayout();
        invalidate();
    }

    public void setMODE(int mode) {
        this.mode = mode;
        eraseMode = mode != 2;
    }

    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    /** Shows the magnifier at the brush point, or hides it. */
    public void setShaderEnabled(boolean enabled) {
        if (shaderView != null) {
            shaderView.setFocus(enabled ? currentBitmap : null, brushX, brushY, brushSize / 2.0f);
        }
    }

    public void setShaderView(ShaderView shaderView) {
        this.shaderView = shaderView;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    public void setActionListener(PanelVisibilityListener listener) {
        actionListener = listener;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** The brush keeps its size on screen: its width in picture pixels shrinks as the canvas zooms in. */
    public void setRadius(int radius) {
        this.radius = radius;
        updateScale(scale);
    }

    public void updateScale(float scale) {
        this.scale = scale;
        brushSize = Math.max(1, (int) (radius * 2 / scale));
    }

    /** Applies the waiting lasso: true keeps what is inside it and erases the rest, false erases the inside. */
    public void applyLasso(boolean keepInside) {
        if (!isPending) {
            return;
        }
        isPending = false;
        path.setFillType(keepInside ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
        filled = true;
        new Canvas(currentBitmap).drawPath(path, stepPaint(eraseMode, brushSize, true, currentColor));
        addStep(path);
        filled = false;
        if (actionListener != null) {
            actionListener.onTopPanelChanged(0);
        }
        invalidate();
    }

    /** Redraws currentBitmap (a fresh copy of historyBitmap) with steps 0..historyIndex. */
    public void applyHistory() {
        sourceBitmap = null;
        Canvas canvas = new Canvas(currentBitmap);
        for (int i = 0; i <= historyIndex; i++) {
            for (Point p : pointLists.get(i)) {
                currentBitmap.setPixel(p.x, p.y, 0);
            }
            canvas.drawPath(paths.get(i), stepPaint(eraseFlags.get(i), brushSizes.get(i), filledFlags.get(i), colors.get(i)));
        }
        invalidate();
    }

    /** Erasing clears pixels; restoring paints the original picture back through its shader. */
    static Paint stepPaint(boolean erase, int size, boolean fill, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(size);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (erase) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setShader(EraserActivity.shader);
        }
        return paint;
    }

    /** Drops the steps above historyIndex, appends one with the current settings and reports the counts. */
    void addStep(Path stepPath) {
        for (List<?> list : Arrays.asList(paths, colors, brushSizes, eraseFlags, pointLists, filledFlags)) {
            while (list.size() > historyIndex + 1) {
                list.remove(historyIndex + 1);
            }
        }
        paths.add(stepPath);
        colors.add(currentColor);
        brushSizes.add(brushSize);
        eraseFlags.add(eraseMode);
        pointLists.add(new Vector<Point>());
        filledFlags.add(filled);
        historyIndex++;
        if (undoRedoListener != null) {
            undoRedoListener.onUndoStateChanged(true, historyIndex + 1);
            undoRedoListener.onRedoStateChanged(false, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(currentBitmap.getWidth(), currentBitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentBitmap == null) {
            return;
        }
        canvas.drawBitmap(currentBitmap, 0.0f, 0.0f, null);
        outlinePaint.setStrokeWidth(2.0f / scale);
        if (touching && (mode == 1 || mode == 2)) {
            canvas.drawCircle(brushX, brushY, brushSize / 2.0f, outlinePaint);
        }
        if (mode == 4 && path != null && (touching || isPending)) {
            canvas.drawPath(path, outlinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled || currentBitmap == null || mode == 0) {
            return false;
        }
        brushX = event.getX();
        brushY = event.getY() - offset / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == 3) {
                    startFill((int) brushX, (int) brushY);
                    return true;
                }
                path = new Path();
                path.moveTo(brushX, brushY);
                touching = true;
                isPending = false;
                // fall through: a tap draws a dot
            case MotionEvent.ACTION_MOVE:
                if (mode == 3 || path == null) {
                    return true;
                }
                path.lineTo(brushX, brushY);
                if (mode != 4) {
                    new Canvas(currentBitmap).drawPath(path, stepPaint(eraseMode, brushSize, false, currentColor));
                    setShaderEnabled(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == 3 || path == null) {
                    return true;
                }
                touching = false;
                if (mode == 4) {
                    path.close();
                    isPending = true;
                    if (actionListener != null) {
                        actionListener.onBottomPanelChanged(5);
                        actionListener.onTopPanelChanged(1);
                    }
                    activity.keepInsideText.startAnimation(activity.clickAnimation);
                    activity.eraseInsideText.startAnimation(activity.clickAnimation);
                } else {
                    sourceBitmap = null;
                    addStep(path);
                    setShaderEnabled(false);
                }
                break;
        }
        invalidate();
        return true;
    }

    /** Auto-erase from a tap: a history step for the fill, then FloodFillTask fills in its points. */
    void startFill(int x, int y) {
        if (isFilling || x < 0 || y < 0 || x >= imageWidth || y >= imageHeight || currentBitmap.getPixel(x, y) == 0) {
            return;
        }
        sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, false);
        resultBitmap = currentBitmap;
        seedPoint.set(x, y);
        defaultFillColor = sourceBitmap.getPixel(x, y);
        addStep(new Path());
        isFilling = true;
        new FloodFillTask(this, defaultFillColor).execute(new Void[0]);
    }
}
