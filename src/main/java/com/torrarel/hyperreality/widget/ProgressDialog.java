/*
 * Keeps at most one shared loading dialog in a static field. show first calls dis, then creates
 * and shows a new dialog only when the context is an Activity that is not finishing. dis dismisses
 * a showing dialog and clears the field in every case.
 */
package com.torrarel.hyperreality.widget;

import android.app.Activity;
import android.content.Context;

/**
 * 全局共用的加载框：NetworkUtils.checkNet显示，请求回调里dis()关闭
 */
public class ProgressDialog {
    private static CustomProgressDialog dialog;

    public static void show(Context context) {
        dis();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = CustomProgressDialog.createDialog(context, 0, "加载中...");
            dialog.show();
        }
    }

    public static void dis() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog = null;
    }
}
