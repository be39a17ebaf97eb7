/*
 * Logging helpers under the "VideoView" tag that format printf-style messages. When the format
 * asks for more arguments than were given, the exception is logged and the raw format string is
 * logged at the requested level instead. Other format errors are not caught.
 */
package unnamed;

import android.util.Log;

import java.util.MissingFormatArgumentException;

public class VideoViewLog {
    public static final String LOG_TAG = "VideoView";

    public static void logInfo(String format, Object... args) {
        try {
            Log.i(LOG_TAG, String.format(format, args));
        } catch (MissingFormatArgumentException e) {
            Log.e(LOG_TAG, "VideoView.Log", e);
            Log.i(LOG_TAG, format);
        }
    }

    public static void logDebug(String format, Object... args) {
        try {
            Log.d(LOG_TAG, String.format(format, args));
        } catch (MissingFormatArgumentException e) {
            Log.e(LOG_TAG, "VideoView.Log", e);
            Log.d(LOG_TAG, format);
        }
    }

    public static void logError(String format, Object... args) {
        try {
            Log.e(LOG_TAG, String.format(format, args));
        } catch (MissingFormatArgumentException e) {
            Log.e(LOG_TAG, "VideoView.Log", e);
            Log.e(LOG_TAG, format);
        }
    }

    public static void logException(String msg, Throwable e) {
        Log.e(LOG_TAG, msg, e);
    }
}
