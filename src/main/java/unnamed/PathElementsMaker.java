/*
 * Passes obj, the method name makePathElements, the Object[] result class and each argument paired
 * with its type to zzbw.zze, then casts the return to Object[].
 */
package unnamed;

import com.google.android.play.core.internal.zzbe;
import com.google.android.play.core.internal.zzbw;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PathElementsMaker implements zzbe {

    @Override
    public final Object[] zza(Object obj, ArrayList arrayList, File file, ArrayList arrayList2) {
        return (Object[]) zzbw.zze(obj, "makePathElements", Object[].class, List.class, arrayList, File.class, file, List.class, arrayList2);
    }
}
