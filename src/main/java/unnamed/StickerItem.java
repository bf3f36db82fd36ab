package unnamed;

/**
 * One sticker of the store: its id, name, download address and, once downloaded, its file.
 */
public final class StickerItem {

    public int id;
    public String name;
    public String url;
    public String path;

    /** The list shows the sticker's name. */
    @Override
    public String toString() {
        return name;
    }
}
