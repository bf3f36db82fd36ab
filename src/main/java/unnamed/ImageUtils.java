/*
 * Bitmap and media helpers. Content URIs are turned into file paths through the content resolver.
 * Files are decoded in two passes, bounds first and then a subsampled decode, and are then scaled
 * and rotated to fit a size limit. Finished bitmaps can be resized, masked or tiled.
 * decodeScaledBitmap is the entry point for URIs: it goes through getRealPath and
 * decodeFileScaled, which uses calcSampleSize and ExifUtils, and createPatternBackground chains
 * dpToPx, createTiledBitmap and applyAlphaMaskCopy. The methods share no state, and the decoding,
 * path and scaling methods print failures and return null or a fallback instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;

import com.dravatra.background.remove.backgrounderaser.R;

import java.io.IOException;

public final class ImageUtils {
    /**
     * Returns null when the file can't be decoded or any step throws. Otherwise the longer side is
     * at most maxSize, and the image is rotated by the degrees ExifUtils reports for the path.
     */
    private static Bitmap decodeFileScaled(String path, int maxSize) throws Exception {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills options with the dimensions only and allocates no pixels. A
            // fresh Options is used next so that inJustDecodeBounds does not carry over.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = calcSampleSize(options.outWidth, options.outHeight, maxSize);
            // The sampled decode often lands within the limit already: 4000x3000 with maxSize 1000
            // arrives as 1000x750 and skips the scaling below.
            Bitmap decoded = BitmapFactory.decodeFile(path, options2);
            if (decoded == null) {
                return null;
            }
            float f;
            Matrix matrix = new Matrix();
            int width;
            int height;
            // Scales so the longer side becomes exactly maxSize. For example, 1200x900 with maxSize = 1000
            // gives a factor of 0.8333 and a 1000x750 result.
            if (decoded.getWidth() > maxSize || decoded.getHeight() > maxSize) {
                width = decoded.getWidth();
                height = decoded.getHeight();
                BitmapFactory.Options options3 = new BitmapFactory.Options();
                float f2;
                // Only an image taller than it is wide scales by its height; square and wide
                // images scale by their width.
                if (width <= height && height > width) {
                    f2 = (float) maxSize;
                    f = (float) height;
                } else {
                    f2 = (float) maxSize;
                    f = (float) width;
                }
                f = f2 / f;
                // Adding 0.5 before the int cast rounds to the nearest value. For example,
                // 3000x2000 sampled by 2 to 1500x1000 gives a factor of 0.6667 and a 1000x667
                // target.
                options3.outWidth = (int) ((((float) width) * f) + 0.5f);
                options3.outHeight = (int) ((((float) height) * f) + 0.5f);
                // The scale is recomputed from the rounded target sizes, so the output matches
                // them rather than the raw factor.
                matrix.postScale(((float) options3.outWidth) / ((float) decoded.getWidth()), ((float) options3.outHeight) / ((float) decoded.getHeight()));
            }
            // Rotation is applied only above API level 4.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
                int rotation = ExifUtils.getRotationDegrees(path);
                if (rotation != 0) {
                    matrix.postRotate((float) rotation);
                }
            }
            // Filtering is requested for smoother results when the matrix scales or rotates. With
            // neither applied, the matrix stays identity.
            return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the largest n with n * maxSize <= max(width, height), and at least 1. For example,
     * 4000x3000 with maxSize = 1000 gives 4, and 800x600 gives 1. BitmapFactory rounds values that are not powers of
     * two down, so 3 acts as 2.
     */
    private static int calcSampleSize(int width, int height, int maxSize) {
        int max = Math.max(width, height);
        int sampleSize = 1;
        // Counts up until the product first exceeds the larger side, then steps back one. For 4000
        // and 1000, sizes 1 to 4 pass and 5 stops the loop.
        while (sampleSize < Integer.MAX_VALUE) {
            if (sampleSize * maxSize > max) {
                sampleSize--;
                break;
            }
            sampleSize++;
        }
        // sampleSize is 0 when maxSize already exceeds the larger side, as with 800 and 1000, or
        // when the bounds came back as -1, so the floor of 1 applies.
        if (sampleSize > 0) {
            return sampleSize;
        }
        return 1;
    }

    /**
     * Fills only the dimensions and MIME type for the file behind uri, without decoding pixels.
     * BitmapFactory leaves outWidth and outHeight at -1 when it can't read the file.
     */
    public static BitmapFactory.Options getImageBounds(Uri uri, Context context) {
        String path = getRealPath(uri, context);
        Log.i("texting", "Path " + path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Reads the _data column of the first row from the resolver's cursor. A null cursor falls back
     * to uri.getPath(), and any exception while reading falls back to the full uri.toString(). A
     * null _data value comes back as null.
     */
    public static String getRealPath(Uri uri, Context context) {
        try (Cursor query = context.getContentResolver().query(uri, null, null, null, null)) {
            if (query == null) {
                return uri.getPath();
            }
            // Only the first row is read; the cursor is closed on every way out.
            query.moveToFirst();
            return query.getString(query.getColumnIndex("_data"));
        } catch (Exception e) {
            e.printStackTrace();
            return uri.toString();
        }
    }

    /**
     * Catching Error as well as Exception covers OutOfMemoryError from large decodes, so callers
     * get null instead of a crash.
     */
    public static Bitmap decodeScaledBitmap(Uri uri, Context context, int maxSize) throws IOException {
        try {
            return decodeFileScaled(getRealPath(uri, context), maxSize);
        } catch (Error | Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fits the bitmap inside maxWidth by maxHeight and keeps its aspect ratio. For example, 400x200 into 300x300
     * gives 300x150, and 200x400 gives 150x300. Null input gives null, and a failure returns the
     * original bitmap.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        try {
            float width = (float) bitmap.getWidth();
            float height = (float) bitmap.getHeight();
            // width2 starts as the aspect ratio, and f is the height that matches maxWidth at that
            // ratio. For 400x200 into 300x300, the ratio is 2.0 and f is 150.
            float width2 = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            float f = ((float) maxWidth) / width2;
            // width2 becomes the width that matches maxHeight, 600 in that example.
            width2 *= (float) maxHeight;
            // This branch fits the full maxWidth when the matching height stays within maxHeight.
            // For 200x400, f is 600, so the next branch gives 150x300 instead.
            if (((float) maxWidth) <= ((float) maxWidth) && f <= ((float) maxHeight)) {
                width = (float) maxWidth;
                // The int cast truncates, so a fractional height rounds down.
                height = (float) ((int) f);
            } else if (width2 <= ((float) maxWidth) && ((float) maxHeight) <= ((float) maxHeight)) {
                width = (float) ((int) width2);
                height = (float) maxHeight;
            }
            // Filtering is off, so pixels are sampled without smoothing.
            return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, false);
        } catch (Error | Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Uses the system display density and truncates the result: 150 dp at density 2.625 gives 393
     * px.
     */
    public static int dpToPx(Context context, int dp) {
        context.getResources();
        return (int) (((float) dp) * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Draws the bitmap onto a new ARGB_8888 canvas of its own size, then draws the mask over it
     * unscaled at the top-left. Neither input bitmap is changed.
     */
    public static Bitmap applyAlphaMask(Bitmap bitmap, Bitmap mask) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the colors already on the canvas and multiplies their alpha by the alpha of
        // what is drawn with this paint.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The bitmap must be drawn first so that it is the destination DST_IN keeps; the mask only
        // supplies alpha.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return createBitmap;
    }

    /**
     * Fills a width by height bitmap by repeating drawable resource resId in both directions from the
     * top-left.
     */
    public static Bitmap createTiledBitmap(Context context, int resId, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(context.getResources(), resId, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap).drawRect(rect, paint);
        return createBitmap;
    }

    /**
     * Builds a 150 dp square of tiled pattern patternResId cut to the ic_patter_mask shape, scaled to the
     * same size so both align. At density 3.0 this is 450x450 px.
     */
    public static Bitmap createPatternBackground(Context context, int patternResId) {
        int size = dpToPx(context, 150);
        // The mask is decoded and scaled with filtering to exactly size by size, which lets it
        // line up pixel for pixel with the tiled square, since the masking step draws it unscaled.
        return applyAlphaMaskCopy(createTiledBitmap(context, patternResId, size, size), Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_patter_mask), size, size, true));
    }

    /**
     * Performs the same DST_IN steps as applyAlphaMask, drawing the bitmap before the mask, and is
     * called from createPatternBackground.
     */
    private static Bitmap applyAlphaMaskCopy(Bitmap bitmap, Bitmap mask) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return createBitmap;
    }

    /**
     * Wraps the whole text in one BoldTypefaceSpan with flags 0. It then returns a subSequence of
     * the builder over its full length, which keeps that span.
     */
    public static CharSequence createTypefaceText(Typeface typeface, String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new BoldTypefaceSpan(typeface), 0, text.length(), 0);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(spannableString);
        return spannableStringBuilder.subSequence(0, spannableStringBuilder.length());
    }
}
