// Stand-in for JAnalytics' JAnalyticsInterface (cn.jiguang.analytics), which no registry serves: keeps the events it is given in memory and sends nothing.
package cn.jiguang.analytics.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JAnalyticsInterface {
    private static boolean debugMode, initialized;
    private static final List<Event> events = new ArrayList<>();

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void onEvent(Context context, Event event) {
        if (event != null && events.size() < 1000) events.add(event);
    }
}
