// Stand-in for the RongCloud push library (io.rong.push.notification.PushNotificationMessage): the
// content of a pushed notification.
package io.rong.push.notification;

public class PushNotificationMessage {
}
