/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package utilities;

import android.util.Log;

public class Util {

    public static void log(String msg) {
        Log.d("cricket_adventure", msg);
    }
}
