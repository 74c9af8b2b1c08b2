// Stand-in for the fraud-check SDK's log (not rebuilt): writes to the Android log the
// messages up to the chosen level (none by default), and holds the handler that is told about
// connectivity.
package app.cells;

import android.os.Handler;
import android.util.Log;

public final class Log2 {
    public static Handler handler;
    public static int level = 0;

    public static boolean isLoggable(int messageLevel) {
        return messageLevel <= level;
    }

    public static void log(int priority, int messageLevel, String tag, String message) {
        if (isLoggable(messageLevel)) {
            Log.println(priority, tag, message);
        }
    }
}
