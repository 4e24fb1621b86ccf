/*
 * Device and app information: whether the app's process is in the foreground, the version name,
 * screen width and density, pixels per millimetre, and storage paths.
 */
package com.torrarel.hyperreality.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.torrarel.hyperreality.HyperRApplication;

import java.io.File;
import java.util.List;

/**
 * 系统信息工具类
 */
public class SysUtil {

    /**
     * 程序是否在前台运行
     */
    public static boolean isRunningForeground() {
        // Uses the application instance, so no caller context is needed.
        Context context = HyperRApplication.getInstance();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The first process named after the package decides the result; its importance must be
            // exactly foreground.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 版本名称
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // An empty string means the version could not be read.
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        // Same result as CommonUtils.getScreenWidth.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 每毫米的像素数
     */
    public static float mm2px(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Ten millimetres and ten raw pixels are both converted to px; their ratio is pixels per
        // millimetre.
        float mmPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 10, metrics);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10, metrics);
        // For this one device model, the ratio is scaled by 0.85.
        if ("m2 note".equals(Build.MODEL)) {
            return mmPx / px * 0.85f;
        }
        return mmPx / px;
    }

    /**
     * SD卡根目录
     */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 程序的文件目录（外部存储不可用时用内部目录）
     */
    public static String getPgPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, and the code then
        // falls back to internal storage.
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }
}
