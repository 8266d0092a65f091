/*
 * Runs after a service binder arrives. It passes the interface that zzas.e's object builds from
 * the binder to zzas.i on the holder's connection manager, then calls zzas.l and zzas.h with
 * false. Finally it runs each Runnable in the list from zzas.f.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.play.core.internal.zzah;
import com.google.android.play.core.internal.zzas;

import java.util.List;

public final class ServiceConnectedTask extends zzah {
  public final ServiceHolder manager;
  public final IBinder binder;

  public ServiceConnectedTask(ServiceHolder manager, IBinder binder) {
    this.manager = manager;
    this.binder = binder;
  }

  @Override
  public final void zza() {
    zzas.i(this.manager.connectionManager, (IInterface)zzas.e(this.manager.connectionManager).zza(this.binder));
    zzas.l(this.manager.connectionManager);
    zzas.h(this.manager.connectionManager, false);
    for (Runnable runnable : (List<Runnable>) zzas.f(this.manager.connectionManager)) {
      runnable.run();
    }
    // The list is cleared after the loop so the same runnables do not run again on a later pass.
    zzas.f(this.manager.connectionManager).clear();
  }
}
