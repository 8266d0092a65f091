/*
 * Implements zzaz by delegation: zza forwards to ClassLoaderPatcher.patchClassLoader, and zzb
 * returns DexLoader.loadSecondaryDex's result, passing fresh PathElementsMaker and DexFileLock
 * objects and "path" on each call.
 */
package unnamed;

import com.google.android.play.core.internal.zzaz;

import java.io.File;
import java.util.Set;

public final class SecondaryDexInstaller implements zzaz {
    @Override
    public final void zza(ClassLoader classLoader, Set set) {
        ClassLoaderPatcher.patchClassLoader(classLoader, set);
    }

    @Override
    public final boolean zzb(ClassLoader classLoader, File file, File file2, boolean z) {
        return DexLoader.loadSecondaryDex(classLoader, file, file2, z, new PathElementsMaker(), "path", new DexFileLock());
    }
}
