package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

public final class ExifUtils {
    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) that the image file's EXIF
     * orientation asks for; 0 when the file has none or can't be read.
     */
    public static int getRotationDegrees(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
