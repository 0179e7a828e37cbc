/*
 * Wrappers around notification channel and Notification.Builder calls from API 26 on, several with
 * fixed channel ids. Callers create a channel, adjust its badge, sound, vibration or lock-screen
 * visibility with the setters here, and build notifications against that channel's id. The ids
 * used in the builders must match those of created channels, or the notifications have no channel
 * to post to.
 */
package app.alerts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

public abstract class NotificationHelpers {
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        // The platform requires the started service to call startForeground shortly after, or the
        // app is stopped with an error.
        context.startForegroundService(intent);
    }

    public static NotificationChannel createUpdatesChannel(String name) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, which makes a sound but does not
        // pop up.
        return new NotificationChannel("garrinor_updates", name, 3);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void deleteNewOrdersChannel(NotificationManager manager) {
        // Deleting a channel removes its user settings, and any notifications still posted to it.
        manager.deleteNotificationChannel("garrinor_new_orders");
    }

    public static void deleteWatchChannel(NotificationManager manager) {
        manager.deleteNotificationChannel("garrinor_order_watch");
    }

    public static NotificationChannel createChannel(String id, String accepted) {
        // Importance 4 is IMPORTANCE_HIGH, which makes a sound and shows as a heads-up
        // notification.
        return new NotificationChannel(id, accepted, 4);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void silenceChannel(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void makeSecretOnLockscreen(NotificationChannel channel) {
        // -1 is Notification.VISIBILITY_SECRET, so no part of the notification shows on a secure
        // lock screen.
        channel.setLockscreenVisibility(-1);
    }

    public static NotificationChannel createOrderActionsChannel(String accept) {
        return new NotificationChannel("garrinor_order_actions", accept, 4);
    }

    public static NotificationChannel createQuietOrdersChannel(String name) {
        // Importance 2 is IMPORTANCE_LOW, which shows the notification with no sound.
        return new NotificationChannel("garrinor_quiet_orders", name, 2);
    }

    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static NotificationChannel createWatchQuietChannel(int importance, String name) {
        // Unlike the other factories, the caller picks the importance for this fixed channel id.
        return new NotificationChannel("garrinor_order_watch_quiet", name, importance);
    }

    public static void setTimeoutAfter(Notification.Builder builder, long ms) {
        // The system cancels the notification after ms milliseconds if it is still showing.
        builder.setTimeoutAfter(ms);
    }

    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static Notification.Builder createWatchQuietBuilder(Context context) {
        return new Notification.Builder(context, "garrinor_order_watch_quiet");
    }
}
