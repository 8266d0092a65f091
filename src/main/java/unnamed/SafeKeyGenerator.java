/*
 * Turns a Glide Key into a SHA-256 hex string and memoizes it in an LruCache sized 1000. The cache
 * is locked only around get and put, so two threads that miss on the same key may both hash it.
 */
package unnamed;

import io.intercom.com.bumptech.glide.load.Key;
import io.intercom.com.bumptech.glide.util.LruCache;
import io.intercom.com.bumptech.glide.util.Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SafeKeyGenerator {
    public final LruCache<Key, String> cache = new LruCache<>(1000);

    public String getSafeKey(Key key) {
        String safeKey;
        synchronized (cache) {
            safeKey = cache.get(key);
        }

        if (safeKey == null) {
            try {
                MessageDigest mDigest = MessageDigest.getInstance("SHA-256");
                // The key writes its own bytes into the digest.
                key.updateDiskCacheKey(mDigest);
                safeKey = Util.sha256BytesToHex(mDigest.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            synchronized (cache) {
                cache.put(key, safeKey);
            }
        }

        return safeKey;
    }
}
