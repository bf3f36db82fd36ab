package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravatra.background.remove.backgrounderaser.DrawingView;
import com.dravatra.background.remove.backgrounderaser.EraserActivity;
import com.dravatra.background.remove.backgrounderaser.R;
import com.dravatra.background.remove.backgrounderaser.ShaderView;

/**
 * Runs when the loading dialog closes. On failure it shows a message and finishes the activity.
 * Otherwise it builds the drawing, overlay and shader views from the loaded bitmaps.
 */
public final class LoadCompleteListener implements DialogInterface.OnDismissListener {
    final EraserActivity activity;

    LoadCompleteListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        if (this.activity.isSaving) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            this.activity.finish();
        } else {
            try {
                EraserActivity activity = this.activity;
                activity.drawingView = new DrawingView(activity);
                activity.overlayView = new ImageView(activity);
                activity.drawingView.setImageBitmap(activity.cachedBitmap);
                ImageView imageView = activity.overlayView;
                Bitmap bitmap = activity.cachedBitmap;
                Paint paint = new Paint();
                // -16711936 is 0xFF00FF00, opaque green. Alpha 80 of 255 makes the rectangle a
                // light tint.
                paint.setColor(-16711936);
                paint.setAlpha(80);
                int dpToPx = ImageUtils.dpToPx(activity, 42);
                // Same size as the padded bitmap: targetWidth and targetHeight plus the 42 dp
                // margin on both sides.
                Bitmap createBitmap = Bitmap.createBitmap(EraserActivity.targetWidth + dpToPx + dpToPx, EraserActivity.targetHeight + dpToPx + dpToPx, bitmap.getConfig());
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawColor(0);
                float f = (float) dpToPx;
                canvas.drawBitmap(activity.subjectBitmap, f, f, null);
                // The tint covers only the image area, not the margin.
                canvas.drawRect(f, f, (float) (EraserActivity.targetWidth + dpToPx), (float) (EraserActivity.targetHeight + dpToPx), paint);
                Bitmap createBitmap2 = Bitmap.createBitmap(EraserActivity.targetWidth + dpToPx + dpToPx, EraserActivity.targetHeight + dpToPx + dpToPx, bitmap.getConfig());
                Canvas canvas2 = new Canvas(createBitmap2);
                canvas2.drawColor(0);
                canvas2.drawBitmap(activity.subjectBitmap, f, f, null);
                // Untinted copy, scaled to the canvas and tiled, used by the shader.
                EraserActivity.shader = new BitmapShader(ImageUtils.scaleBitmap(createBitmap2, activity.screenWidth, activity.canvasHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                imageView.setImageBitmap(ImageUtils.scaleBitmap(createBitmap, activity.screenWidth, activity.canvasHeight));
                activity.drawingView.setShaderEnabled(false);
                activity.drawingView.setMODE(0);
                activity.drawingView.invalidate();
                activity.sizeSeekBar.setProgress(225);
                activity.blurSeekBar.setProgress(18);
                activity.zoomSeekBar.setProgress(20);
                RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.relativeShader);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                activity.shaderView = new ShaderView(activity);
                activity.shaderView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                relativeLayout.addView(activity.shaderView);
                activity.drawingView.setShaderView(activity.shaderView);
                // Scale is reset to 1 before the new views are added.
                activity.canvasLayout.removeAllViews();
                activity.canvasLayout.setScaleX(1.0f);
                activity.canvasLayout.setScaleY(1.0f);
                activity.canvasLayout.addView(imageView);
                activity.canvasLayout.addView(activity.drawingView);
                relativeLayout.setLayoutParams(layoutParams);
                activity.drawingView.invalidate();
                // The tinted overlay starts hidden.
                imageView.setVisibility(View.GONE);
                activity.drawingView.setUndoRedoListener(new UndoRedoCallback(activity));
                // Recycled here; nothing after this line reads it.
                activity.cachedBitmap.recycle();
                activity.drawingView.setActionListener(new ActivityProgressCallback(activity));
            } catch (Error | Exception e) {
                e.printStackTrace();
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                this.activity.finish();
            }
        }
    }
}
