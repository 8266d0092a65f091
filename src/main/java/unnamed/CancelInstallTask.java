/*
 * Sends a cancel request for one install session to a remote service. zza gets the service through
 * the manager's serviceClient and calls zzc with the package name, sessionId, default options and
 * an InstallStatusCallback bound to taskSource. A RemoteException is logged with the session id.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.play.core.internal.zzah;
import com.google.android.play.core.internal.zzca;
import com.google.android.play.core.tasks.zzi;

public final class CancelInstallTask extends zzah {
    public final int sessionId;
    public final zzi taskSource;
    public final InstallManager manager;

    public CancelInstallTask(InstallManager manager, zzi wrappedTask, int sessionId, zzi taskSource) {
        super(wrappedTask);
        this.manager = manager;
        this.sessionId = sessionId;
        this.taskSource = taskSource;
    }

    @Override
    public final void zza() {
        try {
            zzca service = (zzca) manager.serviceClient.zze();
            String packageName = InstallManager.getPackageName(manager);
            service.zzc(packageName, sessionId, InstallManager.getDefaultOptions(), new InstallStatusCallback(manager, this.taskSource));
        } catch (RemoteException e) {
            InstallManager.getLogger().zzc(e, "cancelInstall(%d)", this.sessionId);
            // The checked RemoteException is wrapped in a RuntimeException before it is handed to
            // taskSource.zzd.
            this.taskSource.zzd(new RuntimeException(e));
        }
    }
}
