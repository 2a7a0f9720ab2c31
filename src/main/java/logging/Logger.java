/*
 * Writes formatted messages to the Android log at error level under a fixed tag.
 */
package logging;

import android.util.Log;

import java.util.Locale;

// 写入 Android 日志的简单记录器
public final class Logger {

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Formats with String.format and writes the message at error level under this tag.
     */
    public void error(String format, Object... args) {
        // Locale.US keeps numbers in one form on every device; arguments that don't match the
        // format make String.format throw.
        Log.e(tag, String.format(Locale.US, format, args));
    }
}
