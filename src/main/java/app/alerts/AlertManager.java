/*
 * Posts and tracks new-order alerts on Android, keeping the active alerts as a JSON array in a
 * private preferences file and putting device sound settings back once ringing ends. In
 * showOrderAlert an alert is pruned against expiry, checked for duplicates, stored, and then shown
 * either as a quiet notification or as an insistent full-screen alarm with a follow-up broadcast.
 * Ringing is reference-counted through a set of holder names in the same preferences. Adding a
 * holder lifts total silence and raises the alarm volume, and removing the last one restores both.
 * cancelAlert, silenceAllAlerts and notifyAlertChanged shrink or silence the stored list, and they
 * drop the "push" holder once no unsilenced alert is left.
 */
package app.alerts;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.garrinor.merchant.AlertDismissReceiver;
import com.garrinor.merchant.GarrinorMessagingService;
import com.garrinor.merchant.IncomingOrderActivity;
import com.garrinor.merchant.MainActivity;
import com.garrinor.merchant.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import results.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parsing.AlertParser;
import app.task.ActivityTask;
import app.device.DeviceHelpers;
import app.collections.CollectionsHolder;
import app.collections.EmptyIterable;
import app.collections.ListHelper;
import app.util.ObjectEquality;
import app.text.StringHelpers;
import app.guard.ChannelGuard;

import static android.os.Build.VERSION.SDK_INT;

/**
 * The class has no instance fields, so its instances differ only as monitors. Synchronized methods
 * called through RING_CONTROL serialize ring-holder updates, and those called through ALERT_STORE
 * serialize reads and rewrites of the stored alert list.
 */
public final class AlertManager {
    /**
     * Receiver and lock for addRingHolder and removeRingHolder, so one caller's read-copy-write of
     * the holder set cannot interleave with another's.
     */
    public static final AlertManager RING_CONTROL = new AlertManager();
    /**
     * Receiver and lock for loadAlerts and removeAlert. showOrderAlert and silenceAllAlerts also
     * lock it explicitly around their load-then-save steps.
     */
    public static final AlertManager ALERT_STORE = new AlertManager();
    public static final AlertManager SPARE_INSTANCE = new AlertManager();
    /**
     * Refers to the same object as SPARE_INSTANCE, so the two names share one monitor.
     */
    public static final AlertManager INSTANCE = SPARE_INSTANCE;

    /**
     * The request code comes from notificationId, and PendingIntents with different actions are
     * distinct. As a result the DISMISSED, SILENCE and RECONCILE intents for one order stay
     * separate, while a repeat call with the same action reuses the existing one.
     */
    public static PendingIntent alertDismissIntent(Context context, String action, String orderId) {
        Intent intent = new Intent(context, AlertDismissReceiver.class)
            .setAction(action)
            .putExtra("com.garrinor.merchant.ORDER_ID", orderId);
        // FLAG_UPDATE_CURRENT: a later call for the same order and action replaces the extras of
        // the existing PendingIntent rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId(orderId), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The getClass() calls here and throughout act as null checks: a null reference throws
        // NullPointerException at that point instead of being returned or used.
        pendingIntent.getClass();
        return pendingIntent;
    }

    public static Notification.Builder newChannelBuilder(Context context, String channelId) {
        // Before API 26 notifications have no channels, so channelId is ignored there. Priority,
        // sound and vibration must then be set on the builder itself, as showOrderAlert and
        // buildAlertNotification do.
        return SDK_INT >= 26 ? NotificationHelpers.createBuilder(context, channelId) : new Notification.Builder(context);
    }

    /**
     * Acts only below API 35, only with notification-policy access, and only while the filter is
     * INTERRUPTION_FILTER_NONE. It then switches to INTERRUPTION_FILTER_ALARMS, which lets alarms
     * through. Any other filter the user has chosen is left as it is.
     */
    public static void liftTotalSilence(Context context, SharedPreferences prefs) {
        Object result;
        if (SDK_INT < 35) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager == null || !notificationManager.isNotificationPolicyAccessGranted() || notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_NONE) {
                return;
            }
            try {
                notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            if (Result.isSuccess_impl(result)) {
                // The marker is written only after a successful switch and only if it is absent,
                // so a second ring or holder does not overwrite it. The stored value is NONE
                // because only that state reaches this point; restoreInterruptionFilter later
                // reads and clears it.
                if (!prefs.contains("ring_saved_filter")) {
                    prefs.edit().putInt("ring_saved_filter", NotificationManager.INTERRUPTION_FILTER_NONE).apply();
                }
            }
            Throwable exceptionOrNull = Result.exceptionOrNull_impl(result);
            if (exceptionOrNull != null) {
                Log.w("AcmeRing", "could not lift total silence", exceptionOrNull);
            }
        }
    }

    /**
     * The order id's String.hashCode() serves as the order's notification id and PendingIntent
     * request code. For example, the id "a" gives 97.
     */
    public static int notificationId(String orderId) {
        orderId.getClass();
        return orderId.hashCode();
    }

    /** Closes an order's alert (cancelAlert). */
    public static void closeOrder(Context context, String orderId) {
        cancelAlert(context, orderId);
    }

    /**
     * Cancels both the order's alert notification and the one at the same hash code plus 3,
     * deletes the stored entry, and then calls notifyAlertChanged. The store must be updated
     * first, because notifyAlertChanged reads it to decide whether ringing can stop.
     */
    public static void cancelAlert(Context context, String orderId) {
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        NotificationManager notificationManager = applicationContext.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.cancel(orderId.hashCode());
        }
        NotificationManager notificationManager2 = applicationContext.getSystemService(NotificationManager.class);
        if (notificationManager2 != null) {
            int i = 3;
            notificationManager2.cancel(orderId.hashCode() + i);
        }
        ALERT_STORE.removeAlert(applicationContext, orderId);
        notifyAlertChanged(applicationContext);
    }

    /**
     * Test alerts pass a null order id to mainActivityIntent, so tapping them opens MainActivity
     * without order extras. The request code still comes from the order id, so each alert keeps
     * its own PendingIntent.
     */
    public static PendingIntent openOrderIntent(Context context, OrderAlert alert) {
        String str = alert.orderId;
        String orderId = alert.isTest ? null : str;
        PendingIntent mainActivityPendingIntent = PendingIntent.getActivity(context, notificationId(str), mainActivityIntent(context, orderId, false), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mainActivityPendingIntent.getClass();
        return mainActivityPendingIntent;
    }

    /**
     * The order and chat extras are added only for a non-null order id; with null, openChat has no
     * effect.
     */
    public static Intent mainActivityIntent(Context context, String orderId, boolean openChat) {
        context.getClass();
        Intent addFlags = new Intent(context, MainActivity.class).addFlags(805306368);
        if (orderId != null) {
            addFlags.putExtra("com.garrinor.merchant.ORDER_ID", orderId);
            addFlags.putExtra("com.garrinor.merchant.CHAT", openChat);
        }
        addFlags.getClass();
        return addFlags;
    }

    /**
     * Prunes the stored list against the clock and the status bar. An alert whose effective
     * deadline is at or before now has its notification cancelled and is removed. A still-pending
     * alert is removed only when its notification is no longer active, for example after a swipe.
     * If the active notifications cannot be read, nothing is pruned.
     */
    public static void dropExpiredAlerts(Context context) {
        Object result;
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager == null) {
            return;
        }
        // One timestamp serves the whole pass. With now at 10_000, an alert with deadline 10_000
        // counts as expired and one at 10_001 does not.
        long currentTimeMillis = System.currentTimeMillis();
        Set<Integer> set = null;
        try {
            StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
            activeNotifications.getClass();
            ArrayList ids = new ArrayList(activeNotifications.length);
            int length = activeNotifications.length;
            int i = 0;
            while (i < length) {
                ids.add(Integer.valueOf(activeNotifications[i].getId()));
                i++;
            }
            // Holds the ids of notifications this app currently shows, for the membership test
            // below.
            result = Result.constructor_impl(ListHelper.toSet(ids));
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        if (!Result.isFailure_impl(result)) {
            set = (Set<Integer>) result;
        }
        if (set == null) {
            return;
        }
        AlertManager alertManager = ALERT_STORE;
        // Iterates a snapshot. Each removeAlert reloads and rewrites the stored list, so removals
        // do not disturb this loop.
        for (OrderAlert alertState : (List<OrderAlert>) alertManager.loadAlerts(context)) {
            boolean expired = alertState.effectiveDeadlineMs() <= currentTimeMillis;
            String id = alertState.orderId;
            if (expired) {
                notificationManager.cancel(notificationId(id));
            }
            // Alerts that are still pending and still on screen are kept
            if (!expired && set.contains(notificationId(id))) {
                continue;
            }
            alertManager.removeAlert(context, id);
        }
    }

    /**
     * Lock-screen version attached through setPublicVersion; it has only fixed title and text
     * resources and no order details.
     */
    public static Notification publicNotification(Context context, String channelId, AlertFormatter formatter) {
        Notification build = newChannelBuilder(context, channelId).setSmallIcon(R.drawable.ic_stat_garrinor).setColor(context.getColor(R.color.garrinor_primary)).setContentTitle(formatter.getResString(R.string.alert_new_order)).setContentText(formatter.getResString(R.string.alert_public_text)).setCategory("alarm").build();
        build.getClass();
        return build;
    }

    /**
     * Builds the quiet form of an alert on the quiet orders channel. It has no full-screen intent
     * and no silence action, and setOnlyAlertOnce stops a repost under the same id from alerting
     * again. silenceAllAlerts uses it to replace ringing alerts with their silenced form.
     */
    public static Notification buildAlertNotification(Context context, OrderAlert alert) {
        AlertFormatter formatter = new AlertFormatter(context);
        String buildMessage = formatter.buildMessage(alert);
        String channelId = "garrinor_quiet_orders";
        Notification.Builder visibility = newChannelBuilder(context, channelId).setSmallIcon(R.drawable.ic_stat_garrinor).setColor(context.getColor(R.color.garrinor_primary)).setContentTitle(formatter.buildTitle(alert));
        // buildCountAndPrice may return null, in which case the collapsed text falls back to the
        // full message.
        String buildCountAndPrice = formatter.buildCountAndPrice(alert);

        Notification.Builder addAction = visibility.setContentText(buildCountAndPrice != null ? buildCountAndPrice : buildMessage).setStyle(new Notification.BigTextStyle().bigText(buildMessage)).setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(publicNotification(context, channelId, formatter)).setOnlyAlertOnce(true).setAutoCancel(true).setContentIntent(openOrderIntent(context, alert)).setDeleteIntent(alertDismissIntent(context, "com.garrinor.merchant.alert.DISMISSED", alert.orderId)).addAction(new Notification.Action.Builder(Icon.createWithResource(context, R.drawable.ic_stat_garrinor), formatter.getResString(R.string.alert_action_view), openOrderIntent(context, alert)).build());
        if (SDK_INT >= 26) {
            // The timeout is the time left until the effective deadline, with a 1000 ms floor. For
            // example, 45_000 ms left gives 45_000, while 300 ms left or a passed deadline gives
            // 1000, so the notification disappears about a second later.
            long effectiveDeadlineMs = alert.effectiveDeadlineMs() - System.currentTimeMillis();
            NotificationHelpers.setTimeoutAfter(addAction, effectiveDeadlineMs < 1000 ? 1000L : effectiveDeadlineMs);
        } else {
            addAction.setPriority(-1);
        }
        Notification build = addAction.build();
        build.getClass();
        return build;
    }

    /**
     * Stores the pre-ring STREAM_ALARM level once, then pushes the stream to its maximum. A
     * failure is logged and does not stop the ring.
     */
    public static void raiseAlarmVolume(Context context, SharedPreferences prefs) {
        Object result;
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        if (audioManager == null) {
            return;
        }
        // The pre-ring level of STREAM_ALARM is saved only once, so raising again mid-ring
        // does not save the already-raised level.
        if (!prefs.contains("ring_saved_volume")) {
            prefs.edit().putInt("ring_saved_volume", audioManager.getStreamVolume(AudioManager.STREAM_ALARM)).apply();
        }
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(result);
        if (exceptionOrNull != null) {
            Log.w("AcmeRing", "could not raise the alarm volume", exceptionOrNull);
        }
        // Records the level actually in effect afterwards, which stays below the maximum if
        // setStreamVolume threw. restoreAlarmVolume compares against this value to detect a user
        // change.
        prefs.edit().putInt("ring_raised_volume", audioManager.getStreamVolume(AudioManager.STREAM_ALARM)).apply();
    }

    /**
     * Called after the stored list changes. When the list is empty or every entry is silenced, it
     * drops the "push" ring holder, which restores volume and filter if no other holder remains,
     * and posts ActivityTask(4) to the main handler. The wake and overlay refresh run in both
     * cases.
     */
    public static void notifyAlertChanged(Context context) {
        AlertManager alertManager = ALERT_STORE;
        if (!alertManager.hasUnsilencedAlerts(context)) {
            RING_CONTROL.removeRingHolder(context, "push");
            MainActivity.mainHandler.post(new ActivityTask(4));
        }
        DeviceHelpers.wake();
        OverlayManager.postRefresh(context);
    }

    /**
     * Undoes liftTotalSilence. The key is cleared first, so this runs at most once per saved
     * value, even on API 35 and above where nothing else happens. The saved filter is written back
     * only while the current filter is still INTERRUPTION_FILTER_ALARMS; if the user picked
     * another mode during the ring, that choice stands.
     */
    public static void restoreInterruptionFilter(Context context, SharedPreferences prefs) {
        Object result;
        if (prefs.contains("ring_saved_filter")) {
            int savedFilter = prefs.getInt("ring_saved_filter", NotificationManager.INTERRUPTION_FILTER_NONE);
            prefs.edit().remove("ring_saved_filter").apply();
            if (SDK_INT < 35) {
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                if (notificationManager == null || !notificationManager.isNotificationPolicyAccessGranted() || notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALARMS) {
                    return;
                }
                try {
                    notificationManager.setInterruptionFilter(savedFilter);
                    result = Unit.INSTANCE;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                Throwable exceptionOrNull = Result.exceptionOrNull_impl(result);
                if (exceptionOrNull != null) {
                    Log.w("AcmeRing", "could not restore the interruption filter", exceptionOrNull);
                }
            }
        }
    }

    /**
     * Puts STREAM_ALARM back to its pre-ring level. "ring_saved_volume" takes precedence,
     * "saved_alarm_volume" is read only when it is absent, and with neither key there is nothing
     * to restore.
     */
    public static void restoreAlarmVolume(Context context, SharedPreferences prefs) {
        Object result;
        String savedKey;
        if (prefs.contains("ring_saved_volume")) {
            savedKey = "ring_saved_volume";
        } else if (!prefs.contains("saved_alarm_volume")) {
            return;
        } else {
            savedKey = "saved_alarm_volume";
        }
        int savedVolume = prefs.getInt(savedKey, 0);
        // A value of -1 means no raised level was recorded, which skips the user-change check
        // below. For example, with saved 3 and raised 7, a stream still at 7 is restored to 3,
        // while a stream the user moved to 5 stays at 5.
        int raisedVolume = prefs.getInt("ring_raised_volume", -1);
        // All three keys are cleared before any early return, so a skipped or failed restore is
        // not retried by a later holder removal.
        prefs.edit().remove("ring_saved_volume").remove("ring_raised_volume").remove("saved_alarm_volume").apply();
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        if (audioManager == null) {
            return;
        }
        // Leave the volume alone if the user changed it while ringing
        if (raisedVolume >= 0 && audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != raisedVolume) {
            return;
        }
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, savedVolume, 0);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(result);
        if (exceptionOrNull != null) {
            Log.w("AcmeRing", "could not restore the alarm volume", exceptionOrNull);
        }
    }

    /**
     * Replaces the whole stored list with the given alerts as a JSON array string. putOpt leaves
     * out keys whose value is null, so an absent count, total, items, deadline or fallback text
     * stays absent when loaded again. Any throw, such as JSONException, is rethrown unchecked
     * through sneakyThrow. Callers that load, change and save hold the ALERT_STORE lock, so no
     * update is lost between their load and this write.
     */
    public static void saveAlerts(Context context, ArrayList alerts) {
        try {
            JSONArray jSONArray = new JSONArray();
            Iterator it = alerts.iterator();
            while (it.hasNext()) {
                OrderAlert orderAlert = (OrderAlert) it.next();
                orderAlert.getClass();
                JSONObject put = new JSONObject().put("id", orderAlert.orderId).put("code", orderAlert.code).putOpt("count", orderAlert.itemCount).putOpt("total", orderAlert.total).putOpt("items", orderAlert.items).putOpt("items_en", orderAlert.itemsEn).putOpt("deadline", orderAlert.deadlineMs).putOpt("title", orderAlert.fallbackTitle).putOpt("body", orderAlert.fallbackBody).put("test", orderAlert.isTest).put("arrived", orderAlert.arrivedMs).put("silenced", orderAlert.silenced);
                put.getClass();
                jSONArray.put(put);
            }
            // apply() writes to disk asynchronously, but later reads in this process see the new
            // string at once.
            context.getSharedPreferences("garrinor_push", Context.MODE_PRIVATE).edit().putString("active_alerts", jSONArray.toString()).apply();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Builds the android.resource URI of the raw sound new_order in this app's package. It is the
     * orders channel sound, and before API 26 it is also the notification's own sound.
     */
    public static Uri newOrderSoundUri(Context context) {
        context.getClass();
        Uri parse = Uri.parse("android.resource://" + context.getPackageName() + "/raw/new_order");
        parse.getClass();
        return parse;
    }

    /**
     * Adds a named reason to keep ringing. Adding a name already present leaves the set unchanged,
     * but liftTotalSilence and raiseAlarmVolume still run on every call; their once-only saves
     * keep the pre-ring values intact.
     */
    public synchronized void addRingHolder(Context context, String holder) {
        SharedPreferences prefs = context.getSharedPreferences("garrinor_push", Context.MODE_PRIVATE);
        Set<String> stringSet = prefs.getStringSet("ring_holders", EmptyIterable.EMPTY);
        if (stringSet == null) {
            stringSet = EmptyIterable.EMPTY;
        }

        // Copied before changing, because the set returned by SharedPreferences must not be
        // modified in place.
        LinkedHashSet<String> holders = new LinkedHashSet<>(stringSet);
        holders.add(holder);
        prefs.edit().putStringSet("ring_holders", holders).apply();
        liftTotalSilence(context, prefs);
        raiseAlarmVolume(context, prefs);
    }

    /**
     * Returns the stored alerts sorted by arrival time, oldest first. A missing key or text that
     * is not a JSON array yields an empty list. Entries that are not objects, or that
     * AlertParser.parse turns into null, are skipped, so one bad entry does not drop the rest.
     */
    public synchronized List loadAlerts(Context context) {
        JSONObject entry;
        context.getClass();
        String stored = context.getSharedPreferences("garrinor_push", Context.MODE_PRIVATE).getString("active_alerts", null);
        if (stored == null) {
            return CollectionsHolder.EMPTY;
        }
        Object parsed;
        try {
            parsed = Result.constructor_impl(new JSONArray(stored));
        } catch (Throwable e) {
            parsed = Result.constructor_impl(ResultKt.createFailure(e));
        }
        JSONArray array = (JSONArray) (!Result.isFailure_impl(parsed) ? parsed : null);
        if (array == null) {
            return CollectionsHolder.EMPTY;
        }
        IntRange range = DeviceHelpers.range(0, array.length());
        Iterator it = range.iterator();
        ArrayList alerts = new ArrayList<>();
        while (it.hasNext()) {
            entry = array.optJSONObject(((IntIterator) it).nextInt());
            OrderAlert alert = entry != null ? AlertParser.parse(entry) : null;
            if (alert != null) {
                alerts.add(alert);
            }
        }
        return ListHelper.sortedWith(alerts, new Comparator<OrderAlert>() {

            @Override
            public int compare(OrderAlert first, OrderAlert second) {
                return Long.compare(first.arrivedMs, second.arrivedMs);
            }
        });
    }

    public List getAlerts(Context context) {
        return loadAlerts(context);
    }

    /**
     * Returns true at the first stored alert that is not silenced; an empty list gives false.
     */
    public boolean hasUnsilencedAlerts(Context context) {
        List list = loadAlerts(context);
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (!((OrderAlert) it.next()).silenced) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the id of the current ringing orders channel, or "" below API 26 or without a
     * NotificationManager. A channel's sound and DND bypass cannot change after creation, so when
     * needed a new timestamped channel replaces the old one. Every other id with the orders prefix
     * is then deleted, leaving one ringing channel. The quiet, updates and actions channels are
     * created on every call.
     */
    public synchronized String ensureChannels(Context context) {
        context.getClass();
        if (SDK_INT < 26) {
            return "";
        }
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("garrinor_push", Context.MODE_PRIVATE);
        NotificationHelpers.deleteNewOrdersChannel(notificationManager);
        boolean isNotificationPolicyAccessGranted = notificationManager.isNotificationPolicyAccessGranted();
        String storedChannelId = sharedPreferences.getString("orders_channel_id", null);
        NotificationChannel notificationChannel = storedChannelId != null ? notificationManager.getNotificationChannel(storedChannelId) : null;

        // Channel settings are fixed once created, so a new channel is needed to request DND bypass
        boolean needsNewChannel = true;
        // A replacement happens only when a stored channel exists, policy access is granted, the
        // channel cannot yet bypass DND, the channel is not blocked, and no bypass request was
        // made before. For example, a channel created without access stores the flag false. Once
        // access is granted, the next call builds a bypassing channel and stores true, so later
        // calls keep that channel even if its bypass is turned off.
        if (notificationChannel == null || !isNotificationPolicyAccessGranted || notificationChannel.canBypassDnd() || notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE || sharedPreferences.getBoolean("orders_channel_bypass_requested", false)) {
            needsNewChannel = false;
        }
        String channelId;
        if (notificationChannel == null || needsNewChannel) {
            // The timestamp gives each replacement a fresh id, because recreating a deleted
            // channel id brings back its earlier settings.
            String newChannelId = "garrinor_orders_" + System.currentTimeMillis();
            ChannelGuard.ensure();
            NotificationChannel notificationChannel2 = NotificationHelpers.createChannel(newChannelId, context.getString(R.string.push_channel_new_orders));
            Uri newOrderSoundUri = newOrderSoundUri(context);
            notificationChannel2.setSound(newOrderSoundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            AndroidUtils.enableVibration(notificationChannel2);
            NotificationHelpers.enableBadge(notificationChannel2);
            notificationChannel2.setBypassDnd(isNotificationPolicyAccessGranted);
            notificationManager.createNotificationChannel(notificationChannel2);
            // Stores the new id together with whether bypass was requested, which the check above
            // reads on later calls.
            sharedPreferences.edit().putString("orders_channel_id", newChannelId).putBoolean("orders_channel_bypass_requested", isNotificationPolicyAccessGranted).apply();
            channelId = newChannelId;
        } else {
            channelId = notificationChannel.getId();
        }
        List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
        notificationChannels.getClass();
        ArrayList<NotificationChannel> staleChannels = new ArrayList<>();
        // Collects every orders-prefixed channel except the current one. They are deleted after
        // the loop so the list is not changed while it is being walked.
        for (NotificationChannel next2 : notificationChannels) {
            String id = next2.getId();
            id.getClass();
            if (StringHelpers.startsWith(id, "garrinor_orders_", false) && !ObjectEquality.equal(next2.getId(), channelId)) {
                staleChannels.add(next2);
            }
        }
        Iterator it2 = staleChannels.iterator();
        while (it2.hasNext()) {
            notificationManager.deleteNotificationChannel(((NotificationChannel) it2.next()).getId());
        }
        ChannelGuard.ensure();
        // Creating a channel whose id already exists keeps the user's settings for it, so
        // repeating these calls on each invocation does not reset them.
        NotificationChannel createQuietOrdersChannel = NotificationHelpers.createQuietOrdersChannel(context.getString(R.string.push_channel_quiet_orders));
        NotificationHelpers.enableBadge(createQuietOrdersChannel);
        notificationManager.createNotificationChannel(createQuietOrdersChannel);
        ChannelGuard.ensure();
        notificationManager.createNotificationChannel(NotificationHelpers.createUpdatesChannel(context.getString(R.string.push_channel_updates)));
        ChannelGuard.ensure();
        NotificationChannel createOrderActionsChannel = NotificationHelpers.createOrderActionsChannel(context.getString(R.string.push_channel_actions));
        NotificationHelpers.enableBadge(createOrderActionsChannel);
        notificationManager.createNotificationChannel(createOrderActionsChannel);
        channelId.getClass();
        return channelId;
    }

    /**
     * Removes one holder name. Only when the set becomes empty are the alarm volume and then the
     * interruption filter restored. Removing an absent name with the set already empty calls both
     * restores, which find no saved keys and change nothing.
     */
    public synchronized void removeRingHolder(Context context, String holder) {
        SharedPreferences prefs = context.getSharedPreferences("garrinor_push", Context.MODE_PRIVATE);
        Set<String> stringSet = prefs.getStringSet("ring_holders", EmptyIterable.EMPTY);
        if (stringSet == null) {
            stringSet = EmptyIterable.EMPTY;
        }
        LinkedHashSet<String> holders = new LinkedHashSet<>(stringSet);
        holders.remove(holder);
        prefs.edit().putStringSet("ring_holders", holders).apply();
        if (!holders.isEmpty()) {
            return;
        }
        restoreAlarmVolume(context, prefs);
        restoreInterruptionFilter(context, prefs);
    }

    /**
     * Rewrites the stored list without any entry that has this order id, so an unknown id leaves
     * the content unchanged. Because the method is synchronized, the load and the save form one
     * step with respect to other ALERT_STORE updates.
     */
    public synchronized void removeAlert(Context context, String orderId) {
        orderId.getClass();
        List alerts = loadAlerts(context);
        Collection destination = new ArrayList();
        for (Object obj : alerts) {
            if (!ObjectEquality.equal(((OrderAlert) obj).orderId, orderId)) {
                destination.add(obj);
            }
        }
        saveAlerts(context, (ArrayList) destination);
    }

    public void showOrderAlert(Context context, OrderAlert alert) {
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        NotificationManager notificationManager = applicationContext.getSystemService(NotificationManager.class);
        if (notificationManager == null) {
            return;
        }
        // Pruning runs first so that an expired or swiped entry for this order cannot pass the
        // duplicate check below as still showing.
        dropExpiredAlerts(applicationContext);
        if (!alert.isTest) {
            String str = alert.orderId;
            str.getClass();
            NotificationManager notificationManager2 = applicationContext.getSystemService(NotificationManager.class);
            boolean z = false;
            // An unsilenced alert for this order that is still on screen is not shown again
            if (notificationManager2 != null) {
                List alerts = ALERT_STORE.loadAlerts(applicationContext);
                if (!alerts.isEmpty()) {
                    Iterator it = alerts.iterator();
                    while (it.hasNext()) {
                        OrderAlert orderAlert = (OrderAlert) it.next();
                        // The first stored unsilenced entry for this order decides whether to
                        // stop. A failure while reading active notifications counts as not shown,
                        // so the alert is posted again. Test alerts skip this check.
                        if (ObjectEquality.equal(orderAlert.orderId, str) && !orderAlert.silenced) {
                            Object constructor_impl;
                            try {
                                StatusBarNotification[] activeNotifications = notificationManager2.getActiveNotifications();
                                activeNotifications.getClass();
                                boolean contains = false;
                                for (StatusBarNotification activeNotification : activeNotifications) {
                                    if (activeNotification.getId() == str.hashCode()) {
                                        contains = true;
                                        break;
                                    }
                                }
                                constructor_impl = Result.constructor_impl(Boolean.valueOf(contains));
                            } catch (Throwable th) {
                                constructor_impl = ResultKt.createFailure(th);
                            }
                            z = ((Boolean) (!Result.isFailure_impl(constructor_impl) ? constructor_impl : Boolean.FALSE)).booleanValue();
                            break;
                        }
                    }
                }
            }
            if (z) {
                return;
            }
        }
        String ensureChannels = ensureChannels(applicationContext);
        // A real order that arrives while MainActivity.resumed is set is stored and shown
        // silenced, without ringing; test alerts ring even then.
        boolean silenced = MainActivity.resumed && !alert.isTest;
        OrderAlert withSilenced = OrderAlert.withSilenced(alert, silenced);

        AlertManager alertStore = ALERT_STORE;
        // Load, filter and save happen under the ALERT_STORE lock so no concurrent update lands in
        // between. Any earlier entry for the same order is replaced, and because loadAlerts sorts
        // by arrival, the append position does not matter.
        synchronized (alertStore) {
            List loadedAlerts = alertStore.loadAlerts(applicationContext);
            ArrayList<OrderAlert> filteredAlerts = new ArrayList<>();
            for (Object savedAlert : loadedAlerts) {
                if (!ObjectEquality.equal(((OrderAlert) savedAlert).orderId, withSilenced.orderId)) {
                    filteredAlerts.add((OrderAlert) savedAlert);
                }
            }
            saveAlerts(applicationContext, (ArrayList) ListHelper.plusElement(filteredAlerts, withSilenced));
        }
        // The silenced path posts the quiet notification only, with no ring holder, no follow-up
        // alarm and no ActivityTask.
        if (silenced) {
            notificationManager.notify(notificationId(withSilenced.orderId), buildAlertNotification(applicationContext, withSilenced));
            DeviceHelpers.wake();
            OverlayManager.postRefresh(applicationContext);
            return;
        }
        // Registering the holder before posting lifts total silence and raises the alarm volume
        // before the notification plays its sound.
        RING_CONTROL.addRingHolder(applicationContext, "push");
        int notificationId = notificationId(withSilenced.orderId);
        AlertFormatter formatter = new AlertFormatter(applicationContext);
        long currentTimeMillis = System.currentTimeMillis();
        String buildMessage = formatter.buildMessage(withSilenced);
        String str2 = withSilenced.orderId;
        Long deadline = withSilenced.deadlineMs;

        // Only an upcoming deadline of a real order gets a countdown
        if (deadline == null || deadline.longValue() <= currentTimeMillis || withSilenced.isTest) {
            deadline = null;
        }
        String str3 = buildMessage;
        String buildCountAndPrice = formatter.buildCountAndPrice(withSilenced);

        Notification.Builder contentTitle = newChannelBuilder(applicationContext, ensureChannels).setSmallIcon(R.drawable.ic_stat_garrinor).setColor(applicationContext.getColor(R.color.garrinor_primary)).setContentTitle(formatter.buildTitle(withSilenced));

        Notification.Builder style = contentTitle.setContentText(buildCountAndPrice != null ? buildCountAndPrice : str3).setStyle(new Notification.BigTextStyle().bigText(str3));
        Long l = deadline;
        Notification build;
        // The full-screen intent uses FLAG_ACTIVITY_NEW_TASK, needed to start an
        // activity from outside an activity.
        Notification.Builder contentText = style.setCategory("alarm").setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(publicNotification(applicationContext, ensureChannels, formatter)).setAutoCancel(true).setContentIntent(openOrderIntent(applicationContext, withSilenced)).setDeleteIntent(alertDismissIntent(applicationContext, "com.garrinor.merchant.alert.DISMISSED", str2)).setFullScreenIntent(PendingIntent.getActivity(applicationContext, str2.hashCode(), new Intent(applicationContext, IncomingOrderActivity.class).putExtra("com.garrinor.merchant.ORDER_ID", str2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), true).addAction(new Notification.Action.Builder(Icon.createWithResource(applicationContext, R.drawable.ic_stat_garrinor), formatter.getResString(R.string.alert_action_view), openOrderIntent(applicationContext, withSilenced)).build()).addAction(new Notification.Action.Builder(Icon.createWithResource(applicationContext, R.drawable.ic_stat_garrinor), formatter.getResString(R.string.alert_action_silence), alertDismissIntent(applicationContext, "com.garrinor.merchant.alert.SILENCE", str2)).build());

        if (l != null) {
            // The countdown chronometer shows the time left until the deadline. For example, a
            // deadline 90_000 ms ahead shows 1:30 counting down.
            contentText.setWhen(l).setShowWhen(true).setUsesChronometer(true).setChronometerCountDown(true);
        }

        if (SDK_INT >= 26) {
            long effectiveDeadlineMs = withSilenced.effectiveDeadlineMs() - currentTimeMillis;
            // Uses the same 1000 ms floor as buildAlertNotification, so an alert whose deadline
            // has passed still appears briefly before timing out.
            NotificationHelpers.setTimeoutAfter(contentText, effectiveDeadlineMs < 1000 ? 1000L : effectiveDeadlineMs);
        } else {
            // Before API 26 there is no channel, so urgency, the alarm-usage sound and the
            // defaults are set on the notification itself.
            contentText.setPriority(2);
            contentText.setSound(newOrderSoundUri(applicationContext), new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                    .setDefaults(2);
        }
        build = contentText.build();
        // FLAG_INSISTENT: repeat the sound until the alert is handled
        build.flags |= 4;
        // Uses the same id as the quiet form and as cancelAlert, so a later silence, repost or
        // cancel for this order replaces or removes this notification.
        notificationManager.notify(notificationId, build);

        // Safety check shortly after the deadline, in case the ring was never stopped
        AlarmManager alarmManager = applicationContext.getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            String orderIdString = withSilenced.orderId;
            Context context2 = applicationContext;

            Intent intent2 = new Intent(context2, AlertDismissReceiver.class);
            // This PendingIntent shares its request code with the dismiss intents but has a
            // different action. A new alert for the same order yields an equal PendingIntent,
            // which replaces the alarm scheduled earlier.
            PendingIntent broadcast = PendingIntent.getBroadcast(context2, notificationId(orderIdString), intent2.setAction("com.garrinor.merchant.alert.RECONCILE"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Object obj;
            try {
                // Fires 5000 ms after the effective deadline and may fire while the device is
                // idle. A scheduling failure is only logged, and the notification stays posted.
                alarmManager.setAndAllowWhileIdle(0, withSilenced.effectiveDeadlineMs() + 5000, broadcast);
                obj = Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable th) {
                obj = ResultKt.createFailure(th);
            }
            Throwable exceptionOrNull = Result.exceptionOrNull_impl(obj);
            if (exceptionOrNull != null) {
                Log.w("AcmePush", "could not schedule the ring safety check", exceptionOrNull);
            }
        }
        MainActivity.mainHandler.post(new ActivityTask(4));
        DeviceHelpers.wake();
        OverlayManager.postRefresh(applicationContext);
    }

    /**
     * Posts a general update on the updates channel under the caller's notificationId. That id is
     * also the request code of the tap intent, so updates with different ids keep separate
     * intents. ensureChannels runs first so the channel exists.
     */
    public void showUpdate(GarrinorMessagingService service, String orderId, int notificationId, String title, String body, Bitmap bitmap) {
        Notification.Builder builder;
        Context applicationContext = service.getApplicationContext();
        applicationContext.getClass();
        NotificationManager notificationManager = applicationContext.getSystemService(NotificationManager.class);
        if (notificationManager == null) {
            return;
        }
        ensureChannels(applicationContext);

        builder = newChannelBuilder(applicationContext, "garrinor_updates")
                .setSmallIcon(R.drawable.ic_stat_garrinor)
                .setColor(applicationContext.getColor(R.color.garrinor_primary))
                .setContentTitle(title)
                .setContentText(body);

        if (bitmap != null) {
            // With a bitmap, the expanded view shows it as a big picture and bigLargeIcon(null)
            // hides the large icon there. The collapsed view shows the bitmap as the large icon.
            builder = builder.setStyle(new Notification.BigPictureStyle().bigPicture(bitmap).bigLargeIcon((Bitmap) null).setSummaryText(body)).setLargeIcon(bitmap);
        } else {
            builder = builder.setStyle(new Notification.BigTextStyle().bigText(body));
        }

        builder = builder.setAutoCancel(true);

        // Tapping opens MainActivity, with order extras when orderId is non-null.
        notificationManager.notify(notificationId, builder.setContentIntent(PendingIntent.getActivity(applicationContext, notificationId, mainActivityIntent(applicationContext, orderId, false), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
    }

    /**
     * Like showUpdate without an image. It posts under orderId.hashCode() + 1, one above the alert
     * id, so it does not replace the order's alert, and a second call for the same order replaces
     * the first. Tapping opens MainActivity without order extras.
     */
    public void showSimpleUpdate(GarrinorMessagingService service, String orderId, String title, String body) {
        Context applicationContext = service.getApplicationContext();
        applicationContext.getClass();
        NotificationManager notificationManager = applicationContext.getSystemService(NotificationManager.class);
        if (notificationManager == null) {
            return;
        }
        ensureChannels(applicationContext);
        Notification build = newChannelBuilder(applicationContext, "garrinor_updates").setSmallIcon(R.drawable.ic_stat_garrinor).setColor(applicationContext.getColor(R.color.garrinor_primary)).setContentTitle(title).setContentText(body).setStyle(new Notification.BigTextStyle().bigText(body)).setAutoCancel(true).setContentIntent(PendingIntent.getActivity(applicationContext, orderId.hashCode() + 1, mainActivityIntent(applicationContext, null, false), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build();
        build.getClass();
        notificationManager.notify(orderId.hashCode() + 1, build);
    }

    /**
     * Turns every ringing alert into its quiet form and ends the push ring. Already silenced
     * alerts are left untouched.
     */
    public void silenceAllAlerts(Context context) {
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        NotificationManager notificationManager = applicationContext.getSystemService(NotificationManager.class);
        if (notificationManager == null) {
            return;
        }
        ensureChannels(applicationContext);
        List<OrderAlert> alerts = ALERT_STORE.loadAlerts(applicationContext);
        Collection destination = new ArrayList();

        for (OrderAlert loadAlert : alerts) {
            if (!loadAlert.silenced) {
                destination.add(loadAlert);
            }
        }

        List<OrderAlert> unsilencedAlerts = (ArrayList) destination;

        for (OrderAlert alert : unsilencedAlerts) {
            // Cancels the ringing notification, marks the entry silenced, and then reposts it
            // under the same id through buildAlertNotification.
            notificationManager.cancel(notificationId(alert.orderId));

            AlertManager store = ALERT_STORE;
            String str = alert.orderId;
            // Each alert takes the lock and reloads, so changes others made after the first load
            // are kept; only entries with this order id get silenced set to true.
            synchronized (store) {
                List savedList = store.loadAlerts(applicationContext);
                ArrayList destination22 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(savedList, 10));
                for (OrderAlert loaded : (Iterable<OrderAlert>) savedList) {
                    OrderAlert withSilenced = ObjectEquality.equal(loaded.orderId, str) ? OrderAlert.withSilenced(loaded, true) : loaded;
                    destination22.add(withSilenced);
                }
                AlertManager.saveAlerts(applicationContext, destination22);
            }

            notificationManager.notify(notificationId(alert.orderId), buildAlertNotification(applicationContext, OrderAlert.withSilenced(alert, true)));
        }

        // Runs after all alerts are silenced. Removing "push" restores volume and filter unless
        // another holder remains.
        RING_CONTROL.removeRingHolder(applicationContext, "push");
        // alertSuppressed is set only while MainActivity.resumed is false; it is never cleared
        // here.
        if (!MainActivity.resumed) {
            MainActivity.alertSuppressed = true;
        }
        MainActivity.mainHandler.post(new ActivityTask(4));

        DeviceHelpers.wake();
        OverlayManager.postRefresh(applicationContext);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
