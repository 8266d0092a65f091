/*
 * Abstract pairing of a File with a name, both declared @NonNull.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public abstract class StoredFile {

  @NonNull
  public abstract File getFile();

  @NonNull
  public abstract String getName();
}
