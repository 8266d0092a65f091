/*
 * Pools bitmaps by exact width, height and config. put files each bitmap in a GroupedMap under a
 * BitmapKey built from those three attributes, and get looks one up with a key built from the
 * requested values, so a lookup can only match that exact triple. Keys come from BitmapKeyPool,
 * which fills a pooled BitmapKey through init, and a key hands itself back to its owning pool
 * through offer. The describe helpers produce the text used by both log methods and by toString.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.util.Util;

public class BitmapAttributeStrategy
    implements BitmapPool2
{

    public final BitmapKeyPool keyPool;
    /**
     * Lookups rely on BitmapKey's equals and hashCode, so two keys with the same width, height and
     * config reach the same entry.
     */
    public final GroupedMap<BitmapKey, Bitmap> strategyMap = new GroupedMap<>();

    public BitmapAttributeStrategy()
    {
        keyPool = new BitmapKeyPool();
    }

    /**
     * Formats the attribute triple; for example, 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
     */
    public static String describe(int width, int height, Bitmap.Config config)
    {
        return (new StringBuilder()).append("[").append(width).append("x").append(height).append("], ").append(config).toString();
    }

    public static String describeBitmap(Bitmap bitmap)
    {
        return describe(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config)
    {
        BitmapKey bitmapkey = keyPool.getKey(width, height, config);
        return strategyMap.get(bitmapkey);
    }

    @Override
    public int getSize(Bitmap bitmap)
    {
        return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public String logBitmap(int width, int height, Bitmap.Config config)
    {
        return describe(width, height, config);
    }

    @Override
    public String logBitmap(Bitmap bitmap)
    {
        return describeBitmap(bitmap);
    }

    @Override
    public void put(Bitmap bitmap)
    {
        BitmapKey bitmapkey = keyPool.getKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        strategyMap.put(bitmapkey, bitmap);
    }

    @Override
    public Bitmap removeLast()
    {
        return strategyMap.removeLast();
    }

    @Override
    public String toString()
    {
        return (new StringBuilder()).append("AttributeStrategy:\n  ").append(strategyMap).toString();
    }

    @VisibleForTesting
    public static class BitmapKey
        implements Poolable
    {

        public int height;
        public Bitmap.Config config;
        public final BitmapKeyPool pool;
        public int width;

        @Override
        public void offer()
        {
            pool.offer(this);
        }

        @Override
        public boolean equals(Object obj)
        {
            boolean flag = true;
            if (obj instanceof BitmapKey)
            {
                obj = (BitmapKey)obj;
                // Equality covers all three attributes, matching the fields that hashCode mixes.
                if (width != ((BitmapKey) (obj)).width || height != ((BitmapKey) (obj)).height || config != ((BitmapKey) (obj)).config)
                {
                    flag = false;
                }
            } else
            {
                flag = false;
            }
            return flag;
        }

        @Override
        public int hashCode()
        {
            int k = width;
            int j = height;
            int i;
            // A null config contributes 0; for example, width 100, height 50 and a null config
            // give (100*31+50)*31 = 97650.
            if (config != null)
            {
                i = config.hashCode();
            } else
            {
                i = 0;
            }
            return (k * 31 + j) * 31 + i;
        }

        /**
         * Overwrites all three fields, so a reused key carries none of its earlier values.
         */
        public void init(int i, int j, Bitmap.Config config1)
        {
            width = i;
            height = j;
            config = config1;
        }

        @Override
        public String toString()
        {
            return describe(width, height, config);
        }

        public BitmapKey(BitmapKeyPool bitmapkeypool)
        {
            pool = bitmapkeypool;
        }
    }


    @VisibleForTesting
    public static class BitmapKeyPool extends ObjectPool<BitmapKey>
    {

        @Override
        public BitmapKey create()
        {
            return new BitmapKey(this);
        }

        /**
         * Every key handed out passes through init here, so its fields reflect this request and
         * not an earlier one.
         */
        public BitmapKey getKey(int width, int height, Bitmap.Config config)
        {
            BitmapKey bitmapkey = get();
            bitmapkey.init(width, height, config);
            return bitmapkey;
        }

        public BitmapKeyPool()
        {
        }
    }

}
