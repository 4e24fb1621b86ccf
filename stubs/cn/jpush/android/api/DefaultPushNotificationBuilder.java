// Stand-in for JPush's DefaultPushNotificationBuilder (cn.jpush), which no registry serves: a notification style kept in memory.
package cn.jpush.android.api;

public class DefaultPushNotificationBuilder {
}
