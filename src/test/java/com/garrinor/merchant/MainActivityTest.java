/*
 * Runs MainActivity under Robolectric and talks to it over the "garrinor/device" channel of its
 * Flutter engine's ByteMessenger. The tests check the replies and their effects on notifications,
 * window flags, settings intents, permissions, Firebase and the alert sound. launch builds the
 * activity from the package's launch intent, optionally with an order id, and device sends one
 * method call and returns its Reply. tearDown pauses and stops only when the static resumed and
 * isInForeground flags call for it, then destroys the activity and expects activeInstance cleared.
 * It also resets the static alert flags and deletes every Firebase app.
 */
package com.garrinor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.WindowManager;

import app.alerts.AlertManager;
import app.garrinor.plugin.FirebaseApps;
import app.garrinor.plugin.PluginSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import messenger.ByteMessenger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch and used by tearDown, so every test must call launch first.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (MainActivity.resumed) {
            controller.pause();
        }
        if (MainActivity.isInForeground) {
            controller.stop();
        }
        controller.destroy();
        assertNull(MainActivity.activeInstance);
        PluginSupport.alerting = false;
        MainActivity.alertSuppressed = false;
        for (FirebaseApps firebase : FirebaseApps.all()) {
            firebase.delete();
        }
    }

    private MainActivity launch(String orderId) {
        // The launcher intent from the package manager, so the activity starts the way the app
        // icon would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (orderId != null) {
            launch.putExtra("com.garrinor.merchant.ORDER_ID", orderId);
        }
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        return controller.get();
    }

    private ByteMessenger.Reply device(String method, Object arguments) {
        // Each Reply carries result, answered, errorCode and notImplemented, which the tests read.
        return controller.get().getFlutterEngine().messenger.send("garrinor/device", method, arguments);
    }

    /**
     * Launching with order o-7 registers four channels and sets the static state; the launch order
     * can be consumed only once, and a new intent supplies another.
     */
    @Test
    public void launchRegistersTheChannelsAndHandsTheOrderToDart() {
        MainActivity activity = launch("o-7");
        assertTrue(MainActivity.resumed);
        assertTrue(MainActivity.isInForeground);
        assertSame(activity, MainActivity.activeInstance.get());
        ByteMessenger messenger = activity.getFlutterEngine().messenger;
        for (String channel : new String[] {"garrinor/device", "garrinor/printer", "garrinor/video", "garrinor/launch_intro"}) {
            assertNotNull(channel, messenger.handler(channel));
        }

        Map<?, ?> order = (Map<?, ?>) device("consumeLaunchOrder", null).result;
        assertEquals("o-7", order.get("order_id"));
        assertEquals(Boolean.FALSE, order.get("chat"));
        // A second consume is still answered, but with null, so each order is handed over once.
        ByteMessenger.Reply again = device("consumeLaunchOrder", null);
        assertTrue(again.answered);
        assertNull(again.result);

        // A chat notification reopens the running screen with a new intent
        controller.newIntent(AlertManager.mainActivityIntent(app, "o-8", true));
        order = (Map<?, ?>) device("consumeLaunchOrder", null).result;
        assertEquals("o-8", order.get("order_id"));
        assertEquals(Boolean.TRUE, order.get("chat"));

        // pause clears resumed and stop clears isInForeground, the same flags tearDown checks.
        controller.pause();
        assertFalse(MainActivity.resumed);
        controller.stop();
        assertFalse(MainActivity.isInForeground);
    }

    private String pushToken() throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper so a reply posted
        // there can arrive; it returns null if none ever does.
        ByteMessenger.Reply token = device("pushToken", null);
        for (int i = 0; i < 500 && !token.answered; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return (String) token.result;
    }

    @Test
    public void deviceCallsAreAnsweredThroughTheChannel() throws Exception {
        // Providers are created before launch so the init provider starts the default Firebase
        // app, which push readiness and the token need.
        AppHost.createProviders(app);
        MainActivity activity = launch(null);
        Map<?, ?> setup = (Map<?, ?>) device("setupStatus", null).result;
        // setupStatus has 18 entries and play_services is its first key, so the returned map keeps
        // insertion order.
        assertEquals(18, setup.size());
        assertEquals("play_services", setup.keySet().iterator().next());
        assertEquals("unverifiable", setup.get("autostart"));
        // watch is false because no watch service runs in this test.
        assertEquals(Boolean.FALSE, ((Map<?, ?>) device("alertReadiness", null).result).get("watch"));
        // Screen-bound calls fall through to the activity
        assertEquals(Boolean.TRUE, device("hostAttached", null).result);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // orderAlert takes a map with an id and posts under the id's hashCode, while orderClosed
        // takes the bare id and cancels that notification.
        device("orderAlert", Collections.singletonMap("id", "o-3"));
        assertNotNull(shadowOf(nm).getNotification("o-3".hashCode()));
        device("orderClosed", "o-3");
        assertNull(shadowOf(nm).getNotification("o-3".hashCode()));
        device("keepScreenOn", true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        device("keepScreenOn", false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The init provider started the default Firebase app; the token comes from the messaging task
        assertEquals(Boolean.TRUE, ((Map<?, ?>) device("alertReadiness", null).result).get("push"));
        String token = pushToken();
        assertFalse(token.isEmpty());
        // A second request returns the same token.
        assertEquals(token, pushToken());

        // The test alert rings from its own thread under a wake lock, released when done
        assertEquals(Boolean.TRUE, device("testAlert", null).result);
        // Joins the thread named "test-alert" for up to 5 s, so its notification and the wake-lock
        // release are done before the checks.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("test-alert".equals(t.getName())) t.join(5000);
        }
        assertNotNull(shadowOf(nm).getNotification("garrinor-setup-test".hashCode()));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /**
     * Wrong argument types and blank ids give bad_args, and an unknown method is answered as not
     * implemented. An exception inside the handler gives native_failure.
     */
    @Test
    public void badArgumentsUnknownMethodsAndFailuresAreAnswered() {
        launch(null);
        // orderAlert needs a map, so a bare string fails, and so does a map whose id is only
        // spaces.
        assertEquals("bad_args", device("orderAlert", "o-1").errorCode);
        assertEquals("bad_args", device("orderAlert", Collections.singletonMap("id", "  ")).errorCode);
        // orderClosed needs a string id, so an integer fails.
        assertEquals("bad_args", device("orderClosed", 5).errorCode);
        ByteMessenger.Reply unknown = device("reboot", null);
        assertTrue(unknown.answered);
        assertTrue(unknown.notImplemented);
        // openSetupItem without a code throws inside the handler
        assertEquals("native_failure", device("openSetupItem", Collections.emptyMap()).errorCode);
    }

    /**
     * openSetupItem returns TRUE only when it starts something, which is either a settings screen
     * or a permission request.
     */
    @Test
    public void setupItemIsOpenedOnlyWhenSomethingIsNeeded() {
        MainActivity activity = launch(null);
        assertEquals(Boolean.TRUE, device("openSetupItem", Collections.singletonMap("code", "overlay")).result);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The overlay settings screen is opened for this package through a package: URI.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());

        // Enabled notifications need nothing; unknown items open nothing
        assertEquals(Boolean.FALSE, device("openSetupItem", Collections.singletonMap("code", "notifications")).result);
        assertEquals(Boolean.FALSE, device("openSetupItem", Collections.singletonMap("code", "bogus")).result);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Disabled: the permission dialog first; once denied (4502), the notification settings
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(Boolean.TRUE, device("openSetupItem", Collections.singletonMap("code", "notifications")).result);
        assertEquals(4502, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The denial comes back under the same request code and is recorded in preferences, which
        // switches the next call to the app notification settings.
        activity.onRequestPermissionsResult(4502, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(app.getSharedPreferences("garrinor_push", 0).getBoolean("setup_notifications_denied", false));
        assertEquals(Boolean.TRUE, device("openSetupItem", Collections.singletonMap("code", "notifications")).result);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    /**
     * The sound player starts with alertStart and is released when alerts are silenced while the
     * screen is paused; a later alertStart creates a new player.
     */
    @Test
    public void alertSoundPlaysWhileAlertingAndNotSilenced() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source gets a 1000 ms duration and no preparation delay, and the create
        // listener collects the players in creation order.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        launch(null);
        device("alertStart", null);
        assertTrue(PluginSupport.alerting);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // Silenced from the notification while the screen is in the background
        controller.pause();
        // Silencing from the notification side sets alertSuppressed and ends the first player.
        AlertManager.INSTANCE.silenceAllAlerts(app);
        ShadowLooper.idleMainLooper();
        assertTrue(MainActivity.alertSuppressed);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        controller.resume();
        // Stopping clears alerting, so the next start plays again, on a second player.
        device("alertStop", null);
        assertFalse(PluginSupport.alerting);
        device("alertStart", null);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }
}
