/*
 * For each cache directory it runs cleanUp, then writes a stale.tmp marker into the subdirectory
 * named after the latest stored version if that version differs from the current one, and finally
 * runs cleanUp on each entry inside.
 */
package app.runtime;

import java.io.File;
import java.io.IOException;

// 后台清理任务：为版本不一致的缓存写入 stale 标记，并清理各缓存目录
public final class StaleCacheCleaner implements Runnable {

    public final CacheManager cache;

    public StaleCacheCleaner(CacheManager manager) {
        cache = manager;
    }

    @Override
    public final void run() {
        for (File dir : cache.listCacheDirs()) {
            File[] children = dir.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read, so such
            // entries are skipped.
            if (children == null) continue;

            CacheManager.cleanUp(dir);
            long currentCacheKey = CacheManager.getLatestVersion(dir, false);
            if (cache.versionProvider.currentVersion() != currentCacheKey) {
                // Example: current version 7 and latest stored version 5 give dir/5/stale.tmp.
                // createNewFile throws IOException if that subdirectory does not exist, and the
                // error is only logged.
                File staleDir = new File(dir, String.valueOf(currentCacheKey));
                File staleMarker = new File(staleDir, "stale.tmp");
                try {
                    staleMarker.createNewFile();
                } catch (IOException e) {
                    CacheManager.logger.error("Could not write staleness marker.");
                }
            }
            // The directory is listed again after the marker step, so the marker's subdirectory is
            // among the entries cleaned.
            File[] subItems = dir.listFiles();
            for (File item : subItems) {
                CacheManager.cleanUp(item);
            }
        }
    }
}
