/*
 * Keeps one zzx created at class load; getAssetPackManager returns that same instance.
 */
package unnamed;

import com.google.android.play.core.assetpacks.zzx;

public final class AssetPackHolder {
    public static final zzx assetPackManager = new zzx();

    public static zzx getAssetPackManager() {
        return assetPackManager;
    }
}
