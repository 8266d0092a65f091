package io.intercom.com.bumptech.glide.gifdecoder;

import android.graphics.Bitmap;

/** Stand-in for Intercom's repackaged GifDecoder: only its BitmapProvider. */
public class GifDecoder {
    public interface BitmapProvider {
        Bitmap obtain(int width, int height, Bitmap.Config config);

        void release(Bitmap bitmap);
    }
}
