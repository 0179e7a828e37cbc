/*
 * Tests the order-watch foreground service through the device channel: watchStart, watchOnline and
 * watchStop calls sent from MainActivity, and the service's own engine answering when there is no
 * screen. device builds MainActivity on first use, and startService sends watchStart and replays
 * the started intent through Robolectric. watchTitle reads the title of the notification with id
 * 2849, or null. tearDown tears down whatever was built and resets the static alerting flag.
 */
package com.garrinor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;

import app.garrinor.plugin.PluginSupport;

import java.util.Collections;
import java.util.Map;

import messenger.ByteMessenger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class OrderWatchServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final SharedPreferences prefs = app.getSharedPreferences("garrinor_push", 0);
    private ActivityController<MainActivity> screen;
    private ServiceController<OrderWatchService> service;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        PluginSupport.alerting = false;
    }

    private ByteMessenger.Reply device(String method, Object arguments) {
        if (screen == null) {
            // The screen is built without an intent only to own the engine whose channel receives
            // the calls.
            screen = Robolectric.buildActivity(MainActivity.class).setup();
        }
        return screen.get().getFlutterEngine().messenger.send("garrinor/device", method, arguments);
    }

    /** Runs the service the way the system does for the intent watchStart started. */
    private OrderWatchService startService() {
        // Robolectric records the start instead of running the service, so the recorded intent is
        // replayed here to create and start it.
        assertEquals(Boolean.TRUE, device("watchStart", null).result);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OrderWatchService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(OrderWatchService.class, started).create().startCommand(0, 1);
        return service.get();
    }

    private String watchTitle() {
        Notification n = shadowOf(notifications).getNotification(2849);
        // Gives null when the notification is absent, which lets a test show that nothing was
        // posted.
        return n == null ? null : n.extras.getString(Notification.EXTRA_TITLE);
    }

    /**
     * Starting sets watch_enabled and running and posts notification 2849 on the quiet channel;
     * watchOnline false turns it to "Offline", and watchStop clears the preference and stops the
     * service.
     */
    @Test
    public void watchStartsGoesOfflineAndStopsThroughTheChannel() {
        OrderWatchService watch = startService();
        assertTrue(prefs.getBoolean("watch_enabled", false));
        assertTrue(OrderWatchService.running);
        assertEquals(2849, shadowOf(watch).getLastForegroundNotificationId());
        assertEquals("garrinor_order_watch_quiet", shadowOf(watch).getLastForegroundNotification().getChannelId());
        assertEquals("Receiving orders", watchTitle());
        assertEquals(Boolean.TRUE, ((Map<?, ?>) device("alertReadiness", null).result).get("watch"));

        device("watchOnline", false);
        assertFalse(prefs.getBoolean("watch_online", true));
        assertEquals("Offline", watchTitle());

        device("watchStop", null);
        assertFalse(prefs.getBoolean("watch_enabled", true));
        assertEquals(OrderWatchService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The stop is only recorded, so the service is destroyed here and the field cleared so
        // tearDown skips it; running is false only after the destroy.
        service.destroy();
        service = null;
        assertFalse(OrderWatchService.running);
    }

    /**
     * watchOnline writes the preference and updates the notification only when the value differs
     * from the one in effect.
     */
    @Test
    public void onlineIsWrittenAndShownOnlyWhenItChanges() {
        startService();
        // The notification is cancelled first so that any repost would show up.
        notifications.cancel(2849);
        // true matches the starting state, so nothing is written and nothing is posted.
        device("watchOnline", true);
        assertFalse(prefs.contains("watch_online"));
        assertNull(watchTitle());

        device("watchOnline", false);
        assertFalse(prefs.getBoolean("watch_online", true));
        assertEquals("Offline", watchTitle());
        device("watchOnline", true);
        assertEquals("Receiving orders", watchTitle());

        // Without the service the value is stored but no notification is posted
        service.destroy();
        service = null;
        notifications.cancel(2849);
        device("watchOnline", false);
        assertFalse(prefs.getBoolean("watch_online", true));
        assertNull(watchTitle());
    }

    /**
     * Calls sent to the service's own engine: screen-only calls fail with no_activity and
     * hostAttached is false. alertStart still works, watch readiness is true and argument checks
     * still apply.
     */
    @Test
    public void theServiceEngineAnswersWithoutAScreen() {
        ByteMessenger messenger = startService().getEngine().messenger;
        ByteMessenger.Reply open = messenger.send("garrinor/device", "openSetupItem", Collections.singletonMap("code", "overlay"));
        assertEquals("no_activity", open.errorCode);
        assertEquals("openSetupItem needs the app screen", open.errorMessage);
        assertEquals(Boolean.FALSE, messenger.send("garrinor/device", "hostAttached", null).result);
        messenger.send("garrinor/device", "alertStart", null);
        assertTrue(PluginSupport.alerting);
        assertEquals(Boolean.TRUE, ((Map<?, ?>) messenger.send("garrinor/device", "alertReadiness", null).result).get("watch"));
        assertEquals("bad_args", messenger.send("garrinor/device", "orderClosed", null).errorCode);
    }
}
