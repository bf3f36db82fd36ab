/*
 * Crops the chosen image at full resolution on a worker thread. The crop window is mapped from
 * view coordinates into the displayed bitmap, then scaled to the size the source file is decoded
 * at, with width and height swapped for a 90 or 270 degree EXIF rotation. The source URI is
 * decoded, the rectangle is cut out and written as JPEG or PNG under DCIM, and its file URI
 * becomes the activity result. An OutOfMemoryError in the decode-and-save step repeats the loop
 * with scaleFactor lowered by 0.1, while success or an IOException ends it, and the progress
 * dialog is dismissed last.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.edmodo.cropper.cropwindow.edge.Edge;
import com.edmodo.cropper.util.ImageViewUtil;
import com.dravatra.background.remove.backgrounderaser.CropActivity;
import com.dravatra.background.remove.backgrounderaser.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CropImageTask implements Runnable {
    final CropActivity activity;

    CropImageTask(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Exceptions from the mapping steps are caught by the outer handler, so the dialog
        // dismissal below still runs.
        try {
            CropActivity activity = this.activity;
            float scaleFactor = 1;
            while (true) {
                // crop rectangle in the coordinates of the bitmap shown in the crop view
                CropImageView cropView = activity.cropImageView;
                // This is the area the bitmap fills inside the view when fitted center-inside.
                // Dividing bitmap size by it converts view pixels to bitmap pixels; for example, a
                // 1000-wide bitmap shown 500 wide gives widthScale 2.
                Rect displayedImageRect = ImageViewUtil.getBitmapRectCenterInside(activity.bitmap, cropView);
                float widthScale = (float) activity.bitmap.getWidth() / displayedImageRect.width();
                float heightScale = (float) activity.bitmap.getHeight() / displayedImageRect.height();
                // Edge coordinates are in view space, so subtracting the image rect's offset makes
                // them relative to the displayed image.
                float displayedCropLeft = Edge.LEFT.getCoordinate() - displayedImageRect.left;
                float displayedCropTop = Edge.TOP.getCoordinate() - displayedImageRect.top;
                float displayedCropWidth = Edge.getWidth();
                float displayedCropHeight = Edge.getHeight();
                float scaledCropLeft = displayedCropLeft * widthScale;
                float scaledCropTop = displayedCropTop * heightScale;
                // The rectangle is clamped to the bitmap bounds, so a window reaching past the
                // image still gives a valid area; for example, a scaled left of -3 becomes 0.
                RectF cropRect = new RectF(
                        Math.max(0.0F, scaledCropLeft),
                        Math.max(0.0F, scaledCropTop),
                        Math.min(activity.bitmap.getWidth(), displayedCropWidth * widthScale + scaledCropLeft),
                        Math.min(activity.bitmap.getHeight(), displayedCropHeight * heightScale + scaledCropTop));
                float actualWidth = activity.bitmap.getWidth();
                float actualHeight = activity.bitmap.getHeight();
                // The intent URI is turned into a file path, and that path supplies the stored
                // dimensions and rotation read below.
                final String filepath = ImageUtils.getRealPath(activity.getIntent().getData(), activity);
                BitmapFactory.Options jpegBounds = ImageUtils.getImageBounds(Uri.parse("file://" + filepath), activity);
                int rotation = ExifUtils.getRotationDegrees(filepath);
                Log.i("texting", "Rotation "+ rotation);
                Log.i("texting", cropRect.left + " " + cropRect.top + " and " + cropRect.right + " " + cropRect.bottom);

                // This is the target decode size. After a memory failure scaleFactor is below 1,
                // so a 4000-wide file at 0.9 maps to 3600.
                float jpegWidth = jpegBounds.outWidth * scaleFactor;
                float jpegHeight= jpegBounds.outHeight * scaleFactor;

                // Scale from the in-memory bitmap to the decode size. Example: file 4000 wide,
                // bitmap 1000 wide, scaleFactor 1 gives 4, so crop left 100 becomes 400.
                float xScale = jpegWidth / actualWidth;
                float yScale = jpegHeight / actualHeight;

                int actualCropX = (int) (cropRect.left * xScale);
                int actualCropY = (int) (cropRect.top * yScale);
                int actualCropRight = (int) (cropRect.right * xScale);
                int actualCropBottom = (int) (cropRect.bottom * yScale);
                // For 90 or 270 the stored width and height are swapped before the scales are
                // recomputed, so a file stored 4000x3000 is treated as 3000 wide. 180 and other
                // values keep the unswapped mapping.
                if (rotation != 0) {
                    if (rotation == 90 || rotation == 270) {
                        jpegWidth = jpegBounds.outHeight * scaleFactor;
                        jpegHeight = jpegBounds.outWidth    * scaleFactor;
                        xScale = jpegWidth / actualWidth;
                        yScale = jpegHeight / actualHeight;
                        actualCropX = (int) (cropRect.left * xScale);
                        actualCropY = (int) (cropRect.top * yScale);
                        actualCropRight = (int) (cropRect.right * xScale);
                        actualCropBottom = (int) (cropRect.bottom * yScale);
                    }

                }
                Log.i("texting", actualCropX+ " " + actualCropY + " and " + actualCropRight + " " + actualCropBottom);

                Log.i("texting", actualWidth+ " " + actualHeight + " and " + jpegWidth + " " + jpegHeight);
                final Rect finalRect = new Rect(actualCropX, actualCropY, actualCropRight, actualCropBottom);

                // Only the larger side is passed, as a single size bound for the decode.
                final float maxJpegDimension = jpegWidth > jpegHeight ? jpegWidth : jpegHeight;

                try {
                    final Bitmap cropped = ImageUtils.decodeScaledBitmap(activity.getIntent().getData(), activity,
                            (int) maxJpegDimension);
                    // This cuts finalRect out of the decoded image, with width right minus left
                    // and height bottom minus top.
                    final Bitmap finalCroppedBitmap = Bitmap.createBitmap(
                            cropped,
                            finalRect.left,
                            finalRect.top,
                            finalRect.right - finalRect.left,
                            finalRect.bottom - finalRect.top
                    );

                    File tempDir = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                            "/Background_eraser_photo/.temp");

                    // If the folder is missing and cannot be made, the loop ends with nothing
                    // saved, and the dialog is still dismissed below.
                    if (!tempDir.exists() && !tempDir.mkdirs()) {
                        Log.d("", "Can't create directory to save image.");
                        // A toast needs a Looper: this worker thread has none, so it is shown from the UI thread.
                        activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(), activity.getString(2131558455),
                                Toast.LENGTH_LONG).show());
                        break;
                    }

                    // The file name is fixed, so each run overwrites the previous crop that has
                    // the same extension.
                    String filename = tempDir.getPath() +
                            File.separator + "croped_image";
                    String sourcePath = activity.getIntent().getData().getPath();
                    // The extension picks the format: a path ending in jpeg or jpg in the listed
                    // cases gives JPEG, and anything else gives PNG.
                    String ext = (sourcePath.endsWith("jpeg") || sourcePath.endsWith("JPEG") || sourcePath.endsWith("jpg") || sourcePath.endsWith("JPG"))
                            ? ".jpg"
                            : ".png";

                    filename = filename + ext;
                    Uri tempUri;
                    FileOutputStream out = null;
                    File outputFile = new File(filename);
                    try {
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        out = new FileOutputStream(outputFile);
                        if(ext.equals(".png")){
                            finalCroppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        }else {
                            finalCroppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        }
                        // The stream is closed before the scanner broadcast and the result, so
                        // both refer to a complete file.
                        out.flush();
                        out.close();
                        finalCroppedBitmap.recycle();
                        tempUri = Uri.fromFile(outputFile);
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, tempUri));
                        Intent data = new Intent();
                        data.setData(tempUri);

                        // When the activity is embedded in a parent activity, the result is set on
                        // the parent instead.
                        if (activity.getParent() == null) {
                            activity.setResult(Activity.RESULT_OK, data);
                        } else {
                            activity.getParent().setResult(Activity.RESULT_OK, data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.failed_to_save_image),
                                Toast.LENGTH_LONG).show());
                    } finally {
                        if (out != null) {
                            out.close();
                        }
                    }
                    // Any outcome but OutOfMemoryError ends the loop; a save failure is told in a
                    // toast.
                    break;
                } catch (IOException e) {
                    // An IOException from decoding or from the closing in the finally block ends
                    // the loop with no result set.
                    e.printStackTrace();
                    break;
                }
                catch (OutOfMemoryError e){
                    // Example: scaleFactor goes 1, 0.9, 0.8, and each pass decodes a smaller
                    // image.
                    e.printStackTrace();
                    // retry with a smaller decoded image
                    scaleFactor-=0.1F;
                }
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }

        // Dismissal runs after every exit from the loop, and it triggers the dismiss listener that
        // finishes the activity.
        activity.progressDialog.dismiss();
    }
}
