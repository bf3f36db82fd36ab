package unnamed;

/**
 * An entry of ResultCache, released when it is replaced or cleared.
 */
public interface CacheEntry {
    void release();
}
