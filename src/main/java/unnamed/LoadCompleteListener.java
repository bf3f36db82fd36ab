/*
 * Builds the editing screen once the loading dialog closes, using the bitmaps that
 * ImageLoadRunnable left on the activity. On failure it shows an error toast and finishes the
 * activity. Otherwise it creates the DrawingView from cachedBitmap, a green-tinted overlay and a
 * repeating shader from subjectBitmap, sets the starting slider values, and wires up the view's
 * undo/redo and panel callbacks. An error during this setup also ends in the toast and finish.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravatra.background.remove.backgrounderaser.DrawingView;
import com.dravatra.background.remove.backgrounderaser.EraserActivity;
import com.dravatra.background.remove.backgrounderaser.R;
import com.dravatra.background.remove.backgrounderaser.ShaderView;

public final class LoadCompleteListener implements DialogInterface.OnDismissListener {
    final EraserActivity activity;

    LoadCompleteListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        // ImageLoadRunnable sets loadFailed, and LoadImageRunnable resets it before each load.
        if (this.activity.loadFailed) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            this.activity.finish();
        } else {
            try {
                activity.drawingView = new DrawingView(activity);
                activity.overlayView = new ImageView(activity);
                activity.drawingView.setImageBitmap(activity.cachedBitmap);
                ImageView imageView = activity.overlayView;
                Bitmap bitmap = activity.cachedBitmap;
                Paint paint = new Paint();
                // Alpha 80 of 255 makes the green rectangle a light tint.
                paint.setColor(Color.GREEN);
                paint.setAlpha(80);
                // This is the same 42 dp margin ImageLoadRunnable uses, so the overlay lines up
                // with the padded image in the DrawingView.
                int margin = ImageUtils.dpToPx(activity, 42);
                // The size comes from targetWidth and targetHeight, the unpadded image size, plus
                // one margin on each side.
                Bitmap overlayBitmap = Bitmap.createBitmap(EraserActivity.targetWidth + margin + margin, EraserActivity.targetHeight + margin + margin, bitmap.getConfig());
                Canvas overlayCanvas = new Canvas(overlayBitmap);
                overlayCanvas.drawColor(Color.TRANSPARENT);
                float offset = (float) margin;
                overlayCanvas.drawBitmap(activity.subjectBitmap, offset, offset, null);
                // The tint covers exactly the image area, from (margin, margin) to (targetWidth +
                // margin, targetHeight + margin), leaving the margin clear.
                overlayCanvas.drawRect(offset, offset, (float) (EraserActivity.targetWidth + margin), (float) (EraserActivity.targetHeight + margin), paint);
                // The shader bitmap has the same layout as the overlay but no tint.
                Bitmap shaderBitmap = Bitmap.createBitmap(EraserActivity.targetWidth + margin + margin, EraserActivity.targetHeight + margin + margin, bitmap.getConfig());
                Canvas shaderCanvas = new Canvas(shaderBitmap);
                shaderCanvas.drawColor(Color.TRANSPARENT);
                shaderCanvas.drawBitmap(activity.subjectBitmap, offset, offset, null);
                // Scaled to screenWidth by canvasHeight like the drawing image, then stored in the
                // static EraserActivity.shader with REPEAT tiling on both axes.
                EraserActivity.shader = new BitmapShader(ImageUtils.scaleBitmap(shaderBitmap, activity.screenWidth, activity.canvasHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                imageView.setImageBitmap(ImageUtils.scaleBitmap(overlayBitmap, activity.screenWidth, activity.canvasHeight));
                activity.drawingView.setShaderEnabled(false);
                activity.drawingView.setMODE(0);
                activity.drawingView.invalidate();
                // Starting slider positions for each newly loaded image.
                activity.sizeSeekBar.setProgress(225);
                activity.radiusSeekBar.setProgress(18);
                activity.thresholdSeekBar.setProgress(20);
                RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.relativeShader);
                // These params are set back unchanged after the shader view is added, which
                // requests a new layout of the container.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                activity.shaderView = new ShaderView(activity);
                activity.shaderView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                relativeLayout.addView(activity.shaderView);
                // The DrawingView gets a reference to the ShaderView that was just added to
                // relativeShader.
                activity.drawingView.setShaderView(activity.shaderView);
                // Clearing the container and resetting its scale to 1 removes views and zoom left
                // over from an earlier load.
                activity.canvasLayout.removeAllViews();
                activity.canvasLayout.setScaleX(1.0f);
                activity.canvasLayout.setScaleY(1.0f);
                activity.canvasLayout.addView(imageView);
                // Added after the overlay, so the DrawingView is drawn above it.
                activity.canvasLayout.addView(activity.drawingView);
                relativeLayout.setLayoutParams(layoutParams);
                activity.drawingView.invalidate();
                // The overlay starts hidden.
                imageView.setVisibility(View.GONE);
                // UndoRedoCallback keeps the toolbar counts in step with history, and
                // PanelVisibilityCallback routes panel changes onto the UI thread.
                activity.drawingView.setUndoRedoListener(new UndoRedoCallback(activity));
                // cachedBitmap is recycled after its last use in this method.
                activity.cachedBitmap.recycle();
                activity.drawingView.setActionListener(new PanelVisibilityCallback(activity));
            } catch (Error | Exception e) {
                e.printStackTrace();
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                this.activity.finish();
            }
        }
    }
}
