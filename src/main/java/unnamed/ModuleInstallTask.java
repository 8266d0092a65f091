/*
 * Runnable that checks the given module names through the installer and picks one of two follow-up
 * calls with the callback. If the check throws, the callback's zzb receives -11 and nothing else
 * runs; a true result leads to zzaw.c with the callback, a false one to zzaw.b with the names and
 * callback.
 */
package unnamed;

import com.google.android.play.core.internal.zzaw;
import com.google.android.play.core.splitinstall.zzf;

import java.util.List;

public final class ModuleInstallTask implements Runnable {
    public final zzaw installer;
    public final List moduleNames;
    public final zzf callback;

    public ModuleInstallTask(zzaw installer, List moduleNames, zzf callback) {
        this.installer = installer;
        this.moduleNames = moduleNames;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean isCallbackRegistered;
        try {
            isCallbackRegistered = zzaw.a(this.installer).zzb(this.moduleNames);
        } catch (Exception e) {
            this.callback.zzb(-11);
            return;
        }
        if (isCallbackRegistered) {
            zzaw.c(this.installer, this.callback);
        } else {
            zzaw.b(this.installer, this.moduleNames, this.callback);
        }
    }
}
