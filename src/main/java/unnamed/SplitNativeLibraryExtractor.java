/*
 * Copies a native library entry out of a split's zip archive into a target file, and records each
 * target file in a shared set.
 */
package unnamed;

import com.google.android.play.core.splitcompat.zze;
import com.google.android.play.core.splitcompat.zzl;
import com.google.android.play.core.splitcompat.zzm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.zip.ZipFile;

public final class SplitNativeLibraryExtractor implements NativeLibraryExtractor {

  public final StoredFile splitInfo;
  public final Set extractedFiles;
  public final ZipFile zipFile;

  public SplitNativeLibraryExtractor(zzm storageManager, Set extractedFiles, StoredFile splitInfo, ZipFile zipFile) {
    this.extractedFiles = extractedFiles;
    this.splitInfo = splitInfo;
    this.zipFile = zipFile;
  }

  @Override
  public final void extract(zzl libraryPath, File extractTo, boolean force)
      throws IOException {
    // The target is recorded even when force is true and nothing is copied.
    extractedFiles.add(extractTo);

    if (!force) {
      String.format("NativeLibraryExtractor: split '%s' has native library '%s' that does not exist; extracting from '%s!%s' to '%s'",
          splitInfo.getName(),
          libraryPath.zza,
          splitInfo.getFile().getAbsolutePath(),
          libraryPath.zzb.getName(),
          extractTo.getAbsolutePath());

      // Copy the library entry out of the split archive into the target file.
      byte[] buffer = new byte[4096];
      if (extractTo.exists()) {
        extractTo.delete();
      }
      try (InputStream inputStream = zipFile.getInputStream(libraryPath.zzb);
           FileOutputStream outputStream = new FileOutputStream(extractTo)) {
        zze.zzm(extractTo);
        // Copies in 4096-byte chunks until read returns zero or -1 at end of stream.
        // Try-with-resources closes both streams, also when an IOException is thrown.
        while (true) {
          int read = inputStream.read(buffer);
          if (read <= 0) {
            break;
          }
          outputStream.write(buffer, 0, read);
        }
      }
    }
  }
}
