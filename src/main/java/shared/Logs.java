/*
 * Thin static wrapper that forwards warnings to the Android log.
 */
package shared;

import android.util.Log;

// Android 日志
public final class Logs {

    private Logs() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
