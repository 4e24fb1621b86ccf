/*
 * Checks whether one permission is granted and asks the user for several at once.
 */
package com.torrarel.hyperreality.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限工具类
 */
public class AppUtils {
    /**
     * Every request uses this code, so onRequestPermissionsResult always receives 100 and cannot
     * tell which call asked.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 100;

    public static boolean isPermissionValid(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSIONS);
    }
}
