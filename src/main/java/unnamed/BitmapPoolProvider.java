package unnamed;

import android.graphics.Bitmap;

import io.intercom.com.bumptech.glide.gifdecoder.GifDecoder;
import io.intercom.com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A {@link GifDecoder.BitmapProvider} implementation that uses a {@link BitmapPool} to supply the
 * {@link Bitmap} for each frame.
 */
public class BitmapPoolProvider implements GifDecoder.BitmapProvider {
  public final BitmapPool pool;

  public BitmapPoolProvider(BitmapPool pool) {
    this.pool = pool;
  }

  @Override
  public Bitmap obtain(int width, int height, Bitmap.Config config) {
    // A dirty bitmap may still hold old pixels, so every pixel of the frame must be written.
    return pool.getDirty(width, height, config);
  }

  @Override
  public void release(Bitmap bitmap) {
    // A bitmap the pool refuses is recycled at once, so callers must not touch it after release.
    if (!pool.put(bitmap)) {
      bitmap.recycle();
    }
  }
}
