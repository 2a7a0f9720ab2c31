/*
 * Holds an app Context in a public field and reads one manifest meta-data value, the fallback
 * config, from the app's own package.
 */
package app.runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

// 持有应用 Context，并读取清单中的回退配置
public final class ContextHolder {

    /**
     * The manifest meta-data name whose value is the fallback config.
     */
    public static final String FALLBACK_CONFIG_KEY = "app.runtime.FALLBACK_CONFIG";

    public Context context;

    /**
     * The value of the FALLBACK_CONFIG_KEY meta-data in the app's manifest, or null when the
     * manifest gives none.
     */
    public static Object findFallbackConfig(Context context) {
        try {
            // GET_META_DATA is needed; without it the returned ApplicationInfo carries no metaData
            // Bundle.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.get returns the value with whatever type the manifest gave it, so callers
            // must check its type.
            return info.metaData == null ? null : info.metaData.get(FALLBACK_CONFIG_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
