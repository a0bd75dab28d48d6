/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package com.lt.plugin;

import android.app.Activity;
import android.content.pm.PackageManager;

import interfaces.BiCallback;

/**
 * The host's Activity, handed to every plug-in call.
 */
public class ActivityBase extends Activity {
    private static final int PERMISSION_REQUEST = 1;
    private BiCallback<Boolean, Boolean> permissionCallback;

    /**
     * Answers (true, false) at once when all are granted. Otherwise it requests them and answers
     * (all granted, true) from onRequestPermissionsResult.
     */
    public void checkPermissions(BiCallback<Boolean, Boolean> callback, String[] permissions) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionCallback = callback;
                requestPermissions(permissions, PERMISSION_REQUEST);
                return;
            }
        }
        callback.onResult(true, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST || permissionCallback == null) return;
        boolean all = grantResults.length > 0;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        BiCallback<Boolean, Boolean> callback = permissionCallback;
        permissionCallback = null;
        callback.onResult(all, true);
    }
}
