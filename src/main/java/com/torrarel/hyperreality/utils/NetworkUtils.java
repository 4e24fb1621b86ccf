/*
 * Checks for an active, connected network, and can show the shared loading dialog when a network
 * is available.
 */
package com.torrarel.hyperreality.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torrarel.hyperreality.widget.ProgressDialog;

/**
 * 网络检查
 */
public class NetworkUtils {

    /**
     * 有网络时显示加载框（请求结束后用ProgressDialog.dis()关闭），无网络时提示
     */
    public static boolean checkNet(Context context) {
        if (checkNetNoLoading(context)) {
            // The dialog stays open, so the caller must close it when its request ends.
            ProgressDialog.show(context);
            return true;
        }
        T.show(context, "网络连接不可用，请检查网络", 2000);
        return false;
    }

    /**
     * 只检查网络是否可用
     */
    public static boolean checkNetNoLoading(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service or no active network counts as offline.
        return info != null && info.isConnected();
    }
}
