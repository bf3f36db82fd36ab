package unnamed;

/**
 * Where a new sticker goes on the picture (position and size in px, rotation in degrees) and which
 * sticker it shows (type: its id in the store).
 */
public final class StickerInfo {

    public int x;
    public int y;
    public int width;
    public int height;
    public float rotation;
    public int type;
    public String kind;
}
