/*
 * Posts a notification and, when the app has a launchable activity, first broadcasts a badge-count
 * update naming the package and that activity's class.
 */
package com.torrarel.hyperreality.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * 发送通知并更新桌面图标角标
 */
public class DifferentNotifications {

    public static void showBubble(Context context, Notification notification, int notificationId, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch component no badge broadcast is sent, but the notification is still
        // posted.
        if (launch != null && launch.getComponent() != null) {
            Intent badge = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            badge.putExtra("badge_count", count);
            badge.putExtra("badge_count_package_name", context.getPackageName());
            badge.putExtra("badge_count_class_name", launch.getComponent().getClassName());
            context.sendBroadcast(badge);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Reusing a notificationId replaces the earlier notification with that id.
            manager.notify(notificationId, notification);
        }
    }
}
