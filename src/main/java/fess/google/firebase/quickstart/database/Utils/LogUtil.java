/*
 * Writes a debug-level message to the Android log under the given tag.
 */
package fess.google.firebase.quickstart.database.Utils;

import android.util.Log;

public class LogUtil {
    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
