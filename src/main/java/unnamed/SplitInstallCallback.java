/*
 * Runs the base class's zze handling for the bundle, then calls zze with null on the taskSource
 * inherited from the base class.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.tasks.zzi;

public final class SplitInstallCallback extends SplitInstallCallbackBase {
  public SplitInstallCallback(InstallManager installManager, zzi taskCompletionSource) {
    super(installManager, taskCompletionSource);
  }

  @Override
  public final void zze(Bundle bundle) throws RemoteException {
    super.zze(bundle);

    taskSource.zze(null);
  }
}
