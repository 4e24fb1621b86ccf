// Stand-in for JPush's CustomPushNotificationBuilder (cn.jpush), which no registry serves: a style with the app's own notification layout.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    public final int layoutId, iconId, titleId, textId;
    public int layoutIconDrawable, layoutTitleId;
    public String developerArg0;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
        super(context);
        this.layoutId = layoutId;
        this.iconId = iconId;
        this.titleId = titleId;
        this.textId = textId;
    }
}
