// Stand-in for JPush's MultiActionsNotificationBuilder (cn.jpush), which no registry serves: a style with action buttons kept in memory.
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MultiActionsNotificationBuilder extends DefaultPushNotificationBuilder {
    protected final Context context;
    public final List<Object[]> actions = new ArrayList<>();

    public MultiActionsNotificationBuilder(Context context) {
        this.context = context;
    }

    public void addJPushAction(int drawable, String text, String extra) {
        actions.add(new Object[]{drawable, text, extra});
    }
}
