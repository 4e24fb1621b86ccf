// Stand-in for JPush's BasicPushNotificationBuilder (cn.jpush), which no registry serves: the style fields callers set.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder extends DefaultPushNotificationBuilder {
    protected final Context context;
    public int statusBarDrawable, notificationFlags, notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
