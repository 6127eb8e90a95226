// Stand-in for the in-house logging module (logging.core.Logger2).
package logging.core;

import android.util.Log;

/**
 * printf-style logging to logcat.
 */
public final class Logger2 {
    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void log(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    // a message without arguments is printed as it is, even if it holds a '%'
    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
