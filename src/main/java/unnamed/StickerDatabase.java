/*
 * Opens the stickers.db SQLite file at schema version 1, seeds it when it is first created, and
 * maps its rows to StickerItem objects. The download address is built each time the rows are read,
 * so a changed server setting applies to every sticker on the next getStickers call without
 * touching stored rows. updateSticker records a download, so later reads return the local path.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.dravatra.background.remove.backgrounderaser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker store: one row per sticker (name, file name on the sticker server, local path once
 * downloaded). The server's address is the setting "sticker_server" (default
 * R.string.sticker_server), read when the download addresses are built.
 */
public final class StickerDatabase extends SQLiteOpenHelper {

    private final Context context;

    private StickerDatabase(Context context) {
        super(context, "stickers.db", null, 1);
        this.context = context;
    }

    /**
     * Returns a new helper on every call rather than a shared one.
     */
    public static StickerDatabase getInstance(Context context) {
        return new StickerDatabase(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // downloaded defaults to 0, so seeded rows report no path until updateSticker marks them.
        db.execSQL("CREATE TABLE stickers (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, path TEXT, downloaded INTEGER DEFAULT 0)");
        for (int i = 1; i <= 3; i++) {
            // Seeds three rows whose url column holds only a file name, such as sticker1.png for i
            // = 1. The server part is added on read.
            db.execSQL("INSERT INTO stickers (name, url) VALUES (?, ?)", new Object[]{"sticker" + i, "sticker" + i + ".png"});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<StickerItem> getStickers() {
        String server = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("sticker_server", context.getString(R.string.sticker_server));
        List<StickerItem> stickers = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, url, path, downloaded FROM stickers ORDER BY id", null);
        while (cursor.moveToNext()) {
            StickerItem sticker = new StickerItem();
            sticker.id = cursor.getInt(0);
            sticker.name = cursor.getString(1);
            // The server value and the file name are joined with no separator, so any slash
            // between them must come from the setting itself.
            sticker.url = server + cursor.getString(2);
            // A stored path is returned only when downloaded is exactly 1. Otherwise path stays
            // null, even if the column holds a value.
            sticker.path = cursor.getInt(4) == 1 ? cursor.getString(3) : null;
            stickers.add(sticker);
        }
        cursor.close();
        return stickers;
    }

    public void updateSticker(int id, String path, boolean downloaded) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("downloaded", downloaded ? 1 : 0);
        // If no row has this id, nothing is updated and no error is raised.
        getWritableDatabase().update("stickers", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
