package unnamed;

import android.graphics.Bitmap;

/** How a bitmap pool stores and finds bitmaps (BitmapAttributeStrategy is one way). */
public interface BitmapPool2 {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String logBitmap(Bitmap bitmap);

    String logBitmap(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}
