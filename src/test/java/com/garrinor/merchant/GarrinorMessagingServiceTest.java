/*
 * Drives the push messaging service with Robolectric and checks what each incoming order push
 * leaves behind: the stored OrderAlert, the notification channels and notification, the ring
 * bookkeeping in the "garrinor_push" preferences, the alarm volume and the scheduled reconcile
 * alarm. deliver builds the push intent and runs one service start, and stored and epoch read the
 * results back. setUp forces the English locale and an alarm volume of 2. Both setUp and tearDown
 * clear the static MainActivity.resumed flag, because a resumed screen changes how a push is
 * shown.
 */
package com.garrinor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;

import app.alerts.AlertManager;
import app.alerts.OrderAlert;

import java.time.OffsetDateTime;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class GarrinorMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    private final SharedPreferences push = app.getSharedPreferences("garrinor_push", 0);

    @Before
    public void setUp() {
        // resumed is static, so it is reset before and after every test; otherwise a test that
        // sets it would turn later pushes quiet.
        MainActivity.resumed = false;
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putString("flutter.garrinor.locale", "en").commit();
        // Volume 2 is below the stream maximum, so the first test can tell the saved volume (2)
        // apart from the raised one (the maximum).
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
    }

    @After
    public void tearDown() {
        MainActivity.resumed = false;
    }

    /** Delivers a push the way the Firebase host does: an intent whose string extras are the data. */
    static void deliver(String... keyValues) {
        // The type extra is set first, so a "type" pair among keyValues would replace it; keys and
        // values alternate, and an odd count fails on the missing value.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("type", "new_order");
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        // Builds, creates and starts the service once with flags 0 and start id 1; the tests read
        // the results right after this returns.
        Robolectric.buildService(GarrinorMessagingService.class, intent).create().startCommand(0, 1);
    }

    private OrderAlert stored(String orderId) {
        // Scans every stored alert and returns the first whose orderId matches, or null; callers
        // that read a field straight off the result fail if the push was not stored.
        for (OrderAlert alert : (List<OrderAlert>) AlertManager.ALERT_STORE.loadAlerts(app)) {
            if (alert.orderId.equals(orderId)) {
                return alert;
            }
        }
        return null;
    }

    private static long epoch(String iso) {
        // Parses an ISO-8601 date-time that must carry an offset and gives epoch milliseconds, to
        // compare with deadlines and notification times.
        return OffsetDateTime.parse(iso).toInstant().toEpochMilli();
    }

    /**
     * A full push under the English locale: checks the stored alert, the ringing channel, the
     * notification's text and actions, the ring holder and volume, and the reconcile alarm.
     */
    @Test
    public void newOrderPushRingsWithFullScreenAlert() {
        String deadline = "2099-03-05T14:07:09+03:00";
        deliver("order_id", "ord-1", "code", "A17", "item_count", "3", "total", "1234.99",
                "items", "بيتزا", "items_en", "Pizza", "deadline", deadline, "title", "t", "body", "b");

        OrderAlert alert = stored("ord-1");
        assertNotNull(alert);
        assertFalse(alert.silenced);
        // The total "1234.99" is stored as 1234, so the fraction is dropped rather than rounded,
        // and it is shown as "Total 1,234".
        assertEquals(Long.valueOf(1234), alert.total);

        // The orders channel id is read from preferences because the test only knows its
        // "garrinor_orders_" prefix.
        String channelId = push.getString("orders_channel_id", null);
        assertTrue(channelId.startsWith("garrinor_orders_"));
        NotificationChannel orders = nm.getNotificationChannel(channelId);
        // The ringing channel plays the raw new_order sound with alarm usage, and the quiet,
        // updates and order-action channels must also exist after a single push.
        assertTrue(orders.getSound().toString().endsWith("/raw/new_order"));
        assertEquals(AudioAttributes.USAGE_ALARM, orders.getAudioAttributes().getUsage());
        for (String id : new String[] {"garrinor_quiet_orders", "garrinor_updates", "garrinor_order_actions"}) {
            assertNotNull(id, nm.getNotificationChannel(id));
        }

        // Notifications are posted under the order id's hashCode, so the test looks them up the
        // same way.
        Notification n = shadowOf(nm).getNotification("ord-1".hashCode());
        assertEquals(channelId, n.getChannelId());
        // The code sits between the Unicode left-to-right isolate marks U+2066 and U+2069, so it
        // keeps its own direction inside the surrounding text.
        assertEquals("New order \u2066A17\u2069", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("3 items · Total 1,234", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The big text puts the English items line above the count and total line.
        assertEquals("Pizza\n3 items · Total 1,234", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The full-screen intent targets IncomingOrderActivity with the order id extra; action 0
        // is View, and action 1 is Silence, sent with the SILENCE action.
        Intent fullScreen = shadowOf(n.fullScreenIntent).getSavedIntent();
        assertEquals(IncomingOrderActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals("ord-1", fullScreen.getStringExtra("com.garrinor.merchant.ORDER_ID"));
        assertEquals("View", n.actions[0].title.toString());
        assertEquals("Silence", n.actions[1].title.toString());
        assertEquals("com.garrinor.merchant.alert.SILENCE",
                shadowOf(n.actions[1].actionIntent).getSavedIntent().getAction());
        // FLAG_INSISTENT repeats the sound until the user acts; the notification time is the
        // deadline, and its chronometer counts down to it.
        assertTrue((n.flags & Notification.FLAG_INSISTENT) != 0);
        assertEquals(epoch(deadline), n.when);
        assertTrue(n.extras.getBoolean(Notification.EXTRA_CHRONOMETER_COUNT_DOWN));

        // The push adds the "push" holder to ring_holders, saves the earlier alarm volume of 2 and
        // raises the alarm stream to its maximum.
        assertTrue(push.getStringSet("ring_holders", null).contains("push"));
        assertEquals(2, push.getInt("ring_saved_volume", -1));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The reconcile alarm is due 5000 ms after the deadline's epoch milliseconds.
        assertEquals(epoch(deadline) + 5000, alarm.getTriggerAtMs());
        assertEquals("com.garrinor.merchant.alert.RECONCILE", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    /**
     * Checks trimming, blank handling and number parsing; the locale is removed first so that the
     * default locale applies.
     */
    @Test
    public void fieldsAreSanitizedAndNumbersChecked() {
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit().remove("flutter.garrinor.locale").commit();
        // An order id that is blank after trimming means nothing is stored.
        deliver("order_id", "  ", "code", "X");
        assertTrue(AlertManager.ALERT_STORE.loadAlerts(app).isEmpty());

        // A blank code falls back to order_code, and every value is trimmed. A zero item count and
        // a negative total become null, and a blank title becomes null while " b " becomes "b".
        deliver("order_id", " ord-2 ", "code", " ", "order_code", " B9 ", "item_count", "0", "total", "-5",
                "items", "  بيتزا ", "items_en", "Pizza", "title", "   ", "body", " b ");
        OrderAlert alert = stored("ord-2");
        assertEquals("B9", alert.code);
        assertNull(alert.itemCount);
        assertNull(alert.total);
        assertEquals("بيتزا", alert.items);
        assertNull(alert.fallbackTitle);
        assertEquals("b", alert.fallbackBody);
        // No count nor total: the text is the Arabic items (the default locale).
        Notification n = shadowOf(nm).getNotification("ord-2".hashCode());
        assertEquals("بيتزا", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Negative and non-numeric values give null and a missing code gives the empty string,
        // while " 12345 " parses to 12345 after trimming.
        deliver("order_id", "ord-3", "item_count", "-2", "total", "abc");
        assertNull(stored("ord-3").itemCount);
        assertNull(stored("ord-3").total);
        assertEquals("", stored("ord-3").code);
        deliver("order_id", "ord-4", "item_count", " 12345 ", "total", "7");
        assertEquals(Integer.valueOf(12345), stored("ord-4").itemCount);
        assertEquals(Long.valueOf(7), stored("ord-4").total);
    }

    /**
     * Each row holds an order id, the deadline as sent and the same instant in strict ISO form;
     * the stored deadlineMs must equal the epoch milliseconds of that strict form.
     */
    @Test
    public void deadlinesHonourTheZoneAndABadDateGivesNone() {
        // The rows cover fractional seconds (.25 to .250), missing seconds (14:07 to 14:07:00), a
        // space separator with a colon-less offset and four fraction digits (.1239 cut to .123),
        // an hour-only offset (-03 to -03:00) and no offset at all, which is read as UTC.
        String[][] cases = {
            {"d1", "2099-03-05T14:07:09.25+05:30", "2099-03-05T14:07:09.250+05:30"},
            {"d2", "2099-03-05T14:07Z", "2099-03-05T14:07:00Z"},
            {"d3", "2099-03-05 14:07:09.1239-0300", "2099-03-05T14:07:09.123-03:00"},
            {"d4", "2099-03-05T14:07:09-03", "2099-03-05T14:07:09-03:00"},
            {"d5", "2099-03-05T14:07:09", "2099-03-05T14:07:09Z"},
        };
        for (String[] c : cases) {
            deliver("order_id", c[0], "deadline", c[1]);
            // The raw deadline is the assertion message, so a failure names its case.
            assertEquals(c[1], Long.valueOf(epoch(c[2])), stored(c[0]).deadlineMs);
        }
        // Month 13, day 30 of February, text and "null": no deadline, the alert is still shown.
        String[] bad = {"2099-13-05T14:07:09Z", "2099-02-30T10:00:00Z", "tomorrow", " null "};
        for (int i = 0; i < bad.length; i++) {
            deliver("order_id", "bad" + i, "deadline", bad[i]);
            assertNull(bad[i], stored("bad" + i).deadlineMs);
            assertNotNull(shadowOf(nm).getNotification(("bad" + i).hashCode()));
        }
    }

    /**
     * Checks that an order already showing is not posted again, that a resumed app gets a quiet
     * alert, and that test alerts always ring and replace the earlier one.
     */
    @Test
    public void shownOrderIsNotPostedTwiceAndResumedAppGetsAQuietAlert() {
        deliver("order_id", "dup", "code", "C1");
        // While "dup" is showing, the second push is ignored and the stored code stays C1.
        deliver("order_id", "dup", "code", "C2");
        assertEquals("C1", stored("dup").code);
        // Once its notification is gone the order may ring again.
        nm.cancel("dup".hashCode());
        deliver("order_id", "dup", "code", "C3");
        assertEquals("C3", stored("dup").code);
        // The "push" holder is removed here so the later check can show that a quiet alert does
        // not add it back.
        AlertManager.RING_CONTROL.removeRingHolder(app, "push");

        MainActivity.resumed = true;
        // With the screen resumed, the alert is stored silenced and goes to the quiet channel
        // without a full-screen intent, and it does not ring.
        deliver("order_id", "quiet", "code", "Q1");
        assertTrue(stored("quiet").silenced);
        Notification n = shadowOf(nm).getNotification("quiet".hashCode());
        assertEquals("garrinor_quiet_orders", n.getChannelId());
        assertNull(n.fullScreenIntent);
        assertFalse(push.getStringSet("ring_holders", null).contains("push"));

        // A test alert rings even while resumed, and always shows again.
        OrderAlert test = new OrderAlert("t", "", null, null, null, null, null, null, null, true, System.currentTimeMillis(), false);
        // Both alerts pass true as the tenth constructor argument; the second one has the same id
        // and arrives 1 ms later, and it replaces the first in the store even though "t" is
        // already showing.
        AlertManager.INSTANCE.showOrderAlert(app, test);
        OrderAlert second = new OrderAlert("t", "", null, null, null, null, null, null, null, true, test.arrivedMs + 1, false);
        AlertManager.INSTANCE.showOrderAlert(app, second);
        assertEquals(second, stored("t"));
        // Even with the app resumed, the test alert takes the "push" ring holder, and its title
        // shows "Test" where a code would go.
        assertTrue(push.getStringSet("ring_holders", null).contains("push"));
        assertEquals("New order Test", shadowOf(nm).getNotification("t".hashCode()).extras.getString(Notification.EXTRA_TITLE));
    }
}
