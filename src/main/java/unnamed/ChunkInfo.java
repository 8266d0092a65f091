/*
 * Stores a chunk's absolute offset and its length; the offset adds the chunk offset to the modules
 * offset, so 100 and 20 give 120.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

/**
 * Offset and length of a chunk.
 */
@VisibleForTesting
public final class ChunkInfo {

  public final long offset;
  public final int length;

  public ChunkInfo(long modulesOffset, long chunkOffset, int chunkLength) {
    this.offset = modulesOffset + chunkOffset;
    this.length = chunkLength;
  }
}
