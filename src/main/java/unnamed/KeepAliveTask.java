/*
 * Task that, when run, gets the coordinator's keep-alive connection and calls zzf on the object
 * from zze with the package name, default options and a KeepAliveCallback tied to
 * completionSource.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.play.core.internal.zzah;
import com.google.android.play.core.internal.zzu;
import com.google.android.play.core.tasks.zzi;

public final class KeepAliveTask extends zzah {
  public final zzi completionSource;
  public final ServiceCoordinator coordinator;

  public KeepAliveTask(ServiceCoordinator serviceCoordinator, zzi task, zzi completionSource) {
    super(task);
    this.coordinator = serviceCoordinator;
    this.completionSource = completionSource;
  }

  @Override
  public final void zza() {
    try {
      ((zzu) ServiceCoordinator.getKeepAliveConnection(this.coordinator).zze()).zzf(ServiceCoordinator.getPackageName(this.coordinator), ServiceCoordinator.defaultOptions(), new KeepAliveCallback(this.coordinator, this.completionSource));
    } catch (RemoteException e) {
      // A RemoteException is only logged under "keepAlive", and completionSource is left untouched
      // on this path.
      ServiceCoordinator.getLogger().zzc(e, "keepAlive");
    }
  }
}
