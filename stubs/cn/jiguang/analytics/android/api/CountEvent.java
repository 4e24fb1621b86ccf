// Stand-in for JAnalytics' CountEvent (cn.jiguang.analytics), which no registry serves: a counting event.
package cn.jiguang.analytics.android.api;

public class CountEvent extends Event {
    public CountEvent() {
    }

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    public CountEvent setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }
}
