/*
 * Drives order alerts through AlertManager and fires the notification's own pending intents. It
 * checks that dismissing, silencing and reconciling update the stored alerts, the "push" ring
 * holder in the garrinor_push preferences, and the alarm stream volume. Ringing raises the alarm
 * volume to its maximum, and releasing the ring restores the earlier level unless the user changed
 * it in the meantime. Each test starts with MainActivity not resumed and the volume at 2, and
 * clears the alert-suppressed flag afterwards, because both flags are static and would leak into
 * the next test.
 */
package com.garrinor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;

import app.alerts.AlertManager;
import app.alerts.OrderAlert;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlertDismissReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    private final SharedPreferences push = app.getSharedPreferences("garrinor_push", 0);
    private int max;

    @Before
    public void setUp() {
        MainActivity.resumed = false;
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);
    }

    @After
    public void tearDown() {
        MainActivity.alertSuppressed = false;
    }

    /**
     * The alert's notification is posted under the order id's hashCode, which is how shown finds
     * it.
     */
    private void ring(String orderId, long arrivedMs) {
        AlertManager.INSTANCE.showOrderAlert(app, new OrderAlert(orderId, "C", 1, 5L, "i", "i", null, null, null, false, arrivedMs, false));
    }

    private Notification shown(String orderId) {
        return shadowOf(nm).getNotification(orderId.hashCode());
    }

    /** Sends the app's own pending intent and lets the broadcast reach the manifest receiver. */
    private static void fire(PendingIntent intent) throws Exception {
        intent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<OrderAlert> stored() {
        return (List<OrderAlert>) AlertManager.ALERT_STORE.loadAlerts(app);
    }

    private boolean ringHeld() {
        // Throws if ring_holders was never written, so it is only called after an alert has rung.
        return push.getStringSet("ring_holders", null).contains("push");
    }

    @Test
    public void dismissingTheAlertReleasesTheRingAndRestoresTheVolume() throws Exception {
        // Ringing raises the alarm stream to its maximum.
        ring("a", System.currentTimeMillis());
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_ALARM));

        // The delete intent fires when the notification is swiped away; it removes the alert,
        // drops the push ring holder and brings the volume back to 2.
        fire(shown("a").deleteIntent);

        assertTrue(stored().isEmpty());
        assertFalse(ringHeld());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void dismissKeepsRingingForAnotherOrderUntilSilenced() throws Exception {
        long now = System.currentTimeMillis();
        ring("a", now);
        ring("b", now + 1);

        // With b still stored, dismissing a keeps the ring held and the volume at its maximum.
        fire(shown("a").deleteIntent);
        assertEquals(1, stored().size());
        assertTrue(ringHeld());
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_ALARM));

        // Action 1 on b's notification silences it: the notification is reposted on the quiet
        // channel without a full-screen intent, and the stored alert is marked silenced. With
        // nothing left ringing, the ring is released.
        fire(shown("b").actions[1].actionIntent);
        Notification quiet = shown("b");
        assertEquals("garrinor_quiet_orders", quiet.getChannelId());
        assertNull(quiet.fullScreenIntent);
        assertTrue(stored().get(0).silenced);
        assertFalse(ringHeld());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void reconcileDropsExpiredAlerts() throws Exception {
        long now = System.currentTimeMillis();
        ring("fresh", now);
        // 600,000 ms is ten minutes; the test expects an alert that old to count as expired and
        // one arriving now not to.
        ring("old", now - 600_000);
        // Posting alerts schedules an alarm whose operation is the reconcile intent. Firing it
        // removes the old alert and its notification but keeps the fresh one ringing.
        PendingIntent reconcile = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation;
        assertEquals(2, stored().size());

        fire(reconcile);

        assertEquals(1, stored().size());
        assertEquals("fresh", stored().get(0).orderId);
        assertNull(shown("old"));
        assertTrue(ringHeld());
    }

    @Test
    public void volumeTheUserChangedWhileRingingIsKept() throws Exception {
        ring("a", System.currentTimeMillis());
        // A volume set while ringing counts as the user's choice: the release keeps 4 and removes
        // the saved volume entry.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 4, 0);

        fire(shown("a").deleteIntent);

        assertFalse(ringHeld());
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertFalse(push.contains("ring_saved_volume"));
    }
}
