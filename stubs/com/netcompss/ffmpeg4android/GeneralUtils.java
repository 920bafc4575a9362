/*
 * Stand-in for ffmpeg4android's GeneralUtils, which no registry serves: only its request for the
 * storage permission that the library's video work needs.
 */
package com.netcompss.ffmpeg4android;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class GeneralUtils {
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * On Android M and above, asks for the storage permission unless it was granted already. The
     * stand-in does not use the flag.
     */
    public static void checkForPermissionsMAndAbove(Activity activity, boolean flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }
}
