/*
 * Posts one order update notification with the given title and body on the garrinor_updates
 * channel; tapping it opens the main activity for that order. Nothing is posted when the
 * NotificationManager service is unavailable, and the action still returns normally.
 */
package app.alerts;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import app.functions.Action;

import com.garrinor.merchant.R;

import kotlin.Unit;

public final class OrderNotificationTask implements Action {
    public final Context context;
    public final String orderId;
    public final String title;
    public final String body;

    public OrderNotificationTask(Context context, String orderId, String title, String body) {
        this.context = context;
        this.orderId = orderId;
        this.title = title;
        this.body = body;
    }

    @Override
    public final Object invoke() {
        AlertManager notifications = AlertManager.INSTANCE;
        Context context = this.context;
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        NotificationManager notificationManager = applicationContext.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            // Channels are ensured before posting on the garrinor_updates channel.
            notifications.ensureChannels(applicationContext);
            String orderId = this.orderId;
            // The same order id always gives the same number, so a later update for that order
            // replaces its notification. The value also serves as the PendingIntent request code.
            int notificationId = orderId.hashCode() + 2;
            Notification.Builder builder = AlertManager.newChannelBuilder(applicationContext, "garrinor_updates")
                    .setSmallIcon(R.drawable.ic_stat_garrinor)
                    .setColor(applicationContext.getColor(R.color.garrinor_primary)).setContentTitle(this.title);
            String body = this.body;
            // BigTextStyle shows the full body when the notification is expanded, and auto-cancel
            // removes the notification once it is tapped.
            Notification.Builder builder1 = builder.setContentText(body)
                    .setStyle(new Notification.BigTextStyle().bigText(body)).setCategory("msg").setAutoCancel(true);
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with the same request
            // code, and FLAG_IMMUTABLE stops receivers from changing the intent.
            Notification notification = builder1.setContentIntent(PendingIntent.getActivity(applicationContext, notificationId,
                    AlertManager.mainActivityIntent(applicationContext, orderId, true), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build();
            notification.getClass();
            notificationManager.notify(notificationId, notification);
        }
        return Unit.INSTANCE;
    }
}
