/*
 * Adapts the zzaz interface to SplitDexInstaller: zza installs a set with a new SplitDexCallback,
 * and zzb loads dex files, passing the fixed "zip" argument.
 */
package unnamed;

import com.google.android.play.core.internal.zzaz;

import java.io.File;
import java.util.Set;

public final class ClassLoaderInstaller implements zzaz {
    @Override
    public final void zza(ClassLoader classLoader, Set set) {
        SplitDexInstaller.install(classLoader, set, new SplitDexCallback());
    }

    @Override
    public final boolean zzb(ClassLoader classLoader, File file, File file2, boolean z) {
        return SplitDexInstaller.loadDexFile(classLoader, file, file2, z, "zip");
    }
}
