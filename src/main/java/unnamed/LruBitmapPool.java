/*
 * Stores bitmaps by width, height and config and hands one back for a matching request. put and
 * get both turn those three attributes into a Key2 taken from KeyPool, and GroupedBitmapMap files
 * or looks up the bitmap under that key; removeLast goes straight to the map. Key equality rests
 * only on those three values, so two distinct Key2 objects holding the same values address the
 * same entry.
 */
package unnamed;

import android.graphics.Bitmap;

import io.intercom.com.bumptech.glide.util.Util;

public class LruBitmapPool implements BitmapPool3 {

    /**
     * Source of Key2 instances; obtainKey overwrites a key's fields on each call, so a key holds
     * the values of its latest request.
     */
    public final KeyPool keyPool = new KeyPool();
    public final GroupedBitmapMap<Key2, Bitmap> strategyMap = new GroupedBitmapMap<>();

    @Override
    public void put(Bitmap bitmap) {
        Key2 key = keyPool.obtainKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        strategyMap.put(key, bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        Key2 key = keyPool.obtainKey(width, height, config);

        return strategyMap.get(key);
    }

    @Override
    public Bitmap removeLast() {
        return strategyMap.removeLast();
    }

    @Override
    public String logBitmap(Bitmap bitmap) {
        return describeBitmap(bitmap);
    }

    @Override
    public String logBitmap(int width, int height, Bitmap.Config config) {
        return describeDimensions(width, height, config);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        // The byte size is computed by the library Util from the bitmap itself, not stored by this
        // pool.
        return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // The text is the "AttributeStrategy:" header followed by the map's own string form.
        result.append("AttributeStrategy:\n  ");
        result.append(strategyMap);
        return result.toString();
    }

    public static String describeSize(int width, int height, Bitmap.Config config) {
        return describeDimensions(width, height, config);
    }

    public static String describeDimensions(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    public static String describeBitmap(Bitmap bitmap) {
        return describeDimensions(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    public static class KeyPool extends ObjectPool2<Key2> {
        public Key2 obtainKey(int width, int height, Bitmap.Config config) {
            Key2 result = get();

            result.setDimensions(width, height, config);
            return result;
        }

        @Override
        public Key2 create() {
            return new Key2(this);
        }
    }

    public static class Key2 implements Poolable2 {
        public final KeyPool pool;
        public int width;
        public int height;
        public Bitmap.Config config;

        public Key2(KeyPool pool) {
            this.pool = pool;
        }

        public void setDimensions(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public void offer() {
            // Returns this key to the pool that created it.
            pool.offer(this);
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof Key2) {
                Key2 other = (Key2) o;
                // Configs are compared by reference, which works because Bitmap.Config is an enum;
                // a null config matches only another null.
                return width == other.width && height == other.height && config == other.config;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: 100x50 gives 31*100+50 = 3150 after the height step, then 31*3150+0 = 97650
            // with a null config; a non-null config adds its hashCode in place of 0.
            int result = width;
            result = 31 * result + height;
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return describeSize(width, height, config);
        }
    }
}
