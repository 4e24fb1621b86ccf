// Stand-in for JAnalytics' Event (cn.jiguang.analytics), which no registry serves: an event id with its extra key/values.
package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

public abstract class Event {
    protected String eventId;
    protected final Map<String, String> extMap = new HashMap<>();

    public Event addKeyValue(String key, String value) {
        extMap.put(key, value);
        return this;
    }

    public Event addExtMap(Map<String, String> map) {
        if (map != null) extMap.putAll(map);
        return this;
    }
}
