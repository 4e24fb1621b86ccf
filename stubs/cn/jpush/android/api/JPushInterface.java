// Stand-in for JPush's JPushInterface (cn.jpush), which no registry serves: keeps the styles, tags, alias and mobile number it is given in memory and sends nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class JPushInterface {
    private static boolean debugMode, initialized;
    private static final Map<Integer, DefaultPushNotificationBuilder> builders = new HashMap<>();
    private static final Set<String> tags = new LinkedHashSet<>();
    private static String alias, mobileNumber;

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized void setPushNotificationBuilder(Integer id, DefaultPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) tags.addAll(newTags);
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> newTags) {
        if (newTags != null) tags.addAll(newTags);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> oldTags) {
        if (oldTags != null) tags.removeAll(oldTags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    /**
     * Does nothing in this stub; JPush's getAllTags asks its server and reports the tags to the
     * app's JPushMessageReceiver, so here no result ever arrives.
     */
    public static synchronized void getAllTags(Context context, int sequence) {
    }

    public static synchronized void checkTagBindState(Context context, int sequence, String tag) {
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void getAlias(Context context, int sequence) {
    }

    public static synchronized void setMobileNumber(Context context, int sequence, String number) {
        mobileNumber = number;
    }
}
