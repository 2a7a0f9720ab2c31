/*
 * Manages a root folder of caches in which each cache folder keeps one numbered subfolder per
 * version. listCacheDirs gives the root's entries, getLatestVersion finds the highest number in
 * one cache folder, and cleanUp uses that number to delete every lower numbered folder with its
 * contents. Only folders named by 1 to 18 digits count as versions, so other names and plain files
 * are never touched. VersionProvider reads the version code of the app's own installed package.
 */
package app.runtime;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

// 缓存根目录：每个缓存一个文件夹，其中按版本号命名的子文件夹保存各版本
public final class CacheManager {

    public static final logging.Logger logger = new logging.Logger("CacheManager");

    public final File root;
    public final VersionProvider versionProvider;

    public CacheManager(Context context, File root) {
        this.root = root;
        // The provider keeps the Context so that each currentVersion call looks the package up
        // again.
        this.versionProvider = new VersionProvider(context);
    }

    /**
     * Every entry of the root, plain files included; empty when the root is missing.
     */
    public ArrayList<File> listCacheDirs() {
        File[] entries = root.listFiles();
        // listFiles gives null when the root is missing, is not a directory or can't be read, and
        // each of these becomes an empty list the caller may change.
        return entries == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(entries));
    }

    /**
     * Deletes the numbered folders of dir below its latest version, with their contents. Other
     * names are left alone.
     */
    public static void cleanUp(File dir) {
        // Stale-marked folders still count here, so a stale latest folder keeps itself and
        // everything below it is deleted. With no numbered folder, latest is -1, no version can be
        // below it, and nothing is deleted.
        long latest = getLatestVersion(dir, false);
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            long version = versionOf(child);
            // Example: folders 3, 7, 12 and tmp plus a plain file named 20 give latest 12, so 3
            // and 7 are deleted; tmp and the file (both version -1) stay.
            if (version != -1 && version < latest) {
                delete(child);
            }
        }
    }

    /**
     * The highest numbered folder in dir, or -1 when there is none. With skipStale, folders
     * holding a stale.tmp marker are passed over.
     */
    public static long getLatestVersion(File dir, boolean skipStale) {
        long latest = -1;
        File[] children = dir.listFiles();
        if (children == null) {
            return latest;
        }
        for (File child : children) {
            // A marked folder is passed over entirely: with folders 4 and 9 where 9 holds
            // stale.tmp, the result is 4 with skipStale and 9 without.
            if (skipStale && new File(child, "stale.tmp").exists()) {
                continue;
            }
            latest = Math.max(latest, versionOf(child));
        }
        return latest;
    }

    /**
     * The number a folder is named after, or -1 for a file or another name.
     */
    private static long versionOf(File file) {
        // Eighteen digits always fit a long (999999999999999999 is below Long.MAX_VALUE), so
        // parseLong can't overflow and a 19-digit name counts as -1. Leading zeros pass, so 007 is
        // version 7.
        if (!file.isDirectory() || !file.getName().matches("[0-9]{1,18}")) {
            return -1;
        }
        return Long.parseLong(file.getName());
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory; for a plain file
        // listFiles gives null and only the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    // 已安装应用的版本号
    public static final class VersionProvider {
        private final Context context;

        VersionProvider(Context context) {
            this.context = context;
        }

        public long currentVersion() {
            try {
                // Looks up the app's own package with no extra flags and reads its version code as
                // a long.
                return PackageInfoCompat.getLongVersionCode(
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
            } catch (PackageManager.NameNotFoundException e) {
                // The app itself is always installed.
                throw new IllegalStateException(e);
            }
        }
    }
}
