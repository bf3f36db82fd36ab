/*
 * Builds the path of the hidden .stickers folder inside DCIM's Background_eraser_photo folder. It
 * does not create the folder.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where downloaded stickers are kept.
 */
public final class StickerStorage {

    public static File getStickerDirectory() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Background_eraser_photo/.stickers");
    }
}
