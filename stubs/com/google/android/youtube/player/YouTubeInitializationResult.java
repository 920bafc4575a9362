/* Stand-in for the YouTube Android Player API's outcome of reaching the player service. */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING;

    /** A dialog that tells the user why videos can't play here; null when nothing is wrong. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        if (this == SUCCESS) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube app is not installed on this device.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
