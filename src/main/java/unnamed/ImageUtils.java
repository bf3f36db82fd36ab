package unnamed;

import android.annotation.SuppressLint;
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

/**
 * Bitmap helpers: bounded decoding with rotation, URI-to-path lookup, scaling, alpha masking,
 * tiling and typeface text.
 */
public final class ImageUtils {
    @SuppressLint("UseValueOf")
    private static Bitmap decodeFileScaled(String str, int i) throws Exception {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(str, options);
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // Subsampling brings the second decode near the target size; the matrix below does the
            // exact fit.
            options2.inSampleSize = calcSampleSize(options.outWidth, options.outHeight, i);
            Bitmap decodeFile = BitmapFactory.decodeFile(str, options2);
            if (decodeFile == null) {
                return null;
            }
            float f;
            Matrix matrix = new Matrix();
            int width;
            int height;
            // Scales so the longer side becomes exactly i. For example, 1200x900 with i = 1000
            // gives a factor of 0.8333 and a 1000x750 result.
            if (decodeFile.getWidth() > i || decodeFile.getHeight() > i) {
                width = decodeFile.getWidth();
                height = decodeFile.getHeight();
                BitmapFactory.Options options3 = new BitmapFactory.Options();
                float f2;
                // Portrait images scale by height; square and landscape images scale by width.
                if (width <= height && height > width) {
                    f2 = (float) i;
                    f = (float) height;
                } else {
                    f2 = (float) i;
                    f = (float) width;
                }
                f = f2 / f;
                // Adding 0.5 rounds to the nearest pixel instead of truncating.
                options3.outWidth = (int) ((((float) width) * f) + 0.5f);
                options3.outHeight = (int) ((((float) height) * f) + 0.5f);
                matrix.postScale(((float) options3.outWidth) / ((float) decodeFile.getWidth()), ((float) options3.outHeight) / ((float) decodeFile.getHeight()));
            }
            // Build.VERSION.SDK is a string; rotation is applied only above API level 4.
            if (new Integer(Build.VERSION.SDK).intValue() > 4) {
                int rotation = ExifUtils.getRotationDegrees(str);
                if (rotation != 0) {
                    matrix.postRotate((float) rotation);
                }
            }
            return Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the largest n with n * i3 <= max(i, i2), and at least 1. For example, 4000x3000 with
     * i3 = 1000 gives 4, and 800x600 gives 1. BitmapFactory rounds values that are not powers of
     * two down, so 3 acts as 2.
     */
    private static int calcSampleSize(int i, int i2, int i3) {
        int max = Math.max(i, i2);
        int i4 = 1;
        while (i4 < Integer.MAX_VALUE) {
            if (i4 * i3 > max) {
                i4--;
                break;
            }
            i4++;
        }
        // The count drops to 0 when even one step exceeds the size, so it is clamped to 1.
        if (i4 > 0) {
            return i4;
        }
        return 1;
    }

    /**
     * Returns only outWidth and outHeight and decodes no bitmap; BitmapFactory sets them to -1 on
     * failure.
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
     * Resolves the URI to the path in its _data column. With no cursor, the URI's path part is
     * used; on any exception, the full URI string is used.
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
     * Error is caught too, so an OutOfMemoryError while decoding gives null instead of a crash.
     */
    public static Bitmap decodeScaledBitmap(Uri uri, Context context, int i) throws IOException {
        try {
            return decodeFileScaled(getRealPath(uri, context), i);
        } catch (Error | Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fits the bitmap inside i by i2 and keeps its aspect ratio. For example, 400x200 into 300x300
     * gives 300x150, and 200x400 gives 150x300. Null input gives null, and a failure returns the
     * original bitmap.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int i, int i2) {
        if (bitmap == null) {
            return null;
        }
        try {
            float width = (float) bitmap.getWidth();
            float height = (float) bitmap.getHeight();
            float width2 = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            float f = ((float) i) / width2;
            width2 *= (float) i2;
            if (((float) i) <= ((float) i) && f <= ((float) i2)) {
                width = (float) ((int) ((float) i));
                height = (float) ((int) f);
            } else if (width2 <= ((float) i) && ((float) i2) <= ((float) i2)) {
                width = (float) ((int) width2);
                height = (float) i2;
            }
            // With filtering off, scaling uses nearest-neighbour sampling.
            return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, false);
        } catch (Error | Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Uses the system display density, not the context's. For example, 150 dp at density 2.0 is
     * 300 px, truncated toward zero.
     */
    public static int dpToPx(Context context, int i) {
        context.getResources();
        return (int) (((float) i) * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Keeps the first bitmap's pixels only where the second is opaque. The output has the first
     * bitmap's size, and the mask is drawn unscaled at the origin.
     */
    public static Bitmap applyAlphaMask(Bitmap bitmap, Bitmap bitmap2) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Flag 1 is ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The source is drawn first with no paint, so DST_IN then multiplies its alpha by the
        // mask's alpha.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return createBitmap;
    }

    /**
     * Fills an i2 by i3 bitmap by repeating drawable resource i in both directions from the
     * top-left.
     */
    public static Bitmap createTiledBitmap(Context context, int i, int i2, int i3) {
        Rect rect = new Rect(0, 0, i2, i3);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(context.getResources(), i, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap createBitmap = Bitmap.createBitmap(i2, i3, Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap).drawRect(rect, paint);
        return createBitmap;
    }

    /**
     * Builds a 150 dp square of tiled pattern i cut to the ic_patter_mask shape, scaled to the
     * same size so both align. At density 3.0 this is 450x450 px.
     */
    public static Bitmap createPatternBackground(Context context, int i) {
        int dpToPx = dpToPx(context, 150);
        return applyAlphaMaskCopy(createTiledBitmap(context, i, dpToPx, dpToPx), Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_patter_mask), dpToPx, dpToPx, true));
    }

    /**
     * Same DST_IN masking as applyAlphaMask.
     */
    private static Bitmap applyAlphaMaskCopy(Bitmap bitmap, Bitmap bitmap2) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint(1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return createBitmap;
    }

    /**
     * Covers the whole string with a BoldTypefaceSpan for the given typeface.
     */
    public static CharSequence createTypefaceText(Typeface typeface, String str) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new BoldTypefaceSpan(typeface), 0, str.length(), 0);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(spannableString);
        // subSequence returns the builder's text with the span still attached.
        return spannableStringBuilder.subSequence(0, spannableStringBuilder.length());
    }
}
