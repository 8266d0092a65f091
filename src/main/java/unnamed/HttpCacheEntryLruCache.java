package unnamed;

import cz.msebera.android.httpclient.client.cache.HttpCacheEntry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This is just a LRU cache 
 * {@link cz.msebera.android.httpclient.client.cache.HttpCacheEntry HttpCacheEntry} instances.
 * Caches don't do anything at all when more entries are added than the max
 * available entries kept in the cache. They simply remove the oldest one (or
 * the eldest as defined by the map in this case)
 */
public final class HttpCacheEntryLruCache extends LinkedHashMap<String, HttpCacheEntry> {

    private static final long serialVersionUID = -7750025207539768511L;
    public final int maxEntries;

    public HttpCacheEntryLruCache(final int maxEntries) {
        // Access order (true) moves an entry to the end when it is read, so the eldest entry is
        // the least recently used one.
        super(20, 0.75f, true);
        this.maxEntries = maxEntries;
    }

    @Override
    public boolean removeEldestEntry(final Map.Entry<String, HttpCacheEntry> eldest) {
        // One entry is evicted after each insertion that takes the size past maxEntries.
        return this.size() > this.maxEntries;
    }

}
