package unnamed;

import java.util.HashMap;

/**
 * Map of keyed entries that releases each entry when it is replaced or cleared.
 */
public final class ResultCache {
    public final HashMap<String, CacheEntry> entries = new HashMap<>();

    // Stores the entry and releases the one it replaces, if any.
    public final void put(String key, CacheEntry value) {
        CacheEntry previous = this.entries.put(key, value);
        if (previous != null) {
            previous.release();
        }
    }

    public final void clear() {
        for (CacheEntry entry : this.entries.values()) {
            entry.release();
        }
        // Every entry is released before the map is emptied.
        this.entries.clear();
    }
}
