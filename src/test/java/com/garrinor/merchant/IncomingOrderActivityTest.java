/*
 * Opens the incoming-order screen the way its ringing notification does, then checks what it shows
 * and how it reacts to its buttons, to the keyguard and to alert changes. ring stores and posts an
 * alert through AlertManager. openFromAlert finds that alert's full-screen intent among the posted
 * notifications, and open runs the activity through its start-up. views walks the view tree
 * depth-first, so shownTexts and click depend on the layout's view order; button 0 opens the order
 * and button 1 silences it. tearDown clears the static IncomingOrderActivity.instance so one
 * test's screen does not reach the next.
 */
package com.garrinor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.TextView;

import app.alerts.AlertManager;
import app.alerts.OrderAlert;
import app.alerts.PulsingDotsView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IncomingOrderActivityTest {
    /**
     * The extra key that carries the order id, both in the full-screen intent and in the intent
     * that opens MainActivity.
     */
    private static final String ORDER_ID = "com.garrinor.merchant.ORDER_ID";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putString("flutter.garrinor.locale", "en").commit();
    }

    @After
    public void tearDown() {
        IncomingOrderActivity.instance = null;
    }

    private void ring(String id, String code, long arrived) {
        // Every alert here has 2 items, a total of 5000 and a deadline 150 000 ms ahead, which the
        // screen shows as "2 items · Total 5,000" and "Expires in 3 min".
        AlertManager.INSTANCE.showOrderAlert(app, new OrderAlert(id, code, 2, 5000L, "بيتزا", "Pizza",
                System.currentTimeMillis() + 150_000L, null, null, false, arrived, false));
        // Idling the main looper runs the work the alert posted there before the test reads its
        // effects.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen the way the ringing notification's full-screen intent does. */
    private IncomingOrderActivity openFromAlert(String id) {
        // Checks every posted notification, and the last one whose full-screen intent carries this
        // id wins; intent stays null when none does.
        Intent intent = null;
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            Intent saved = n.fullScreenIntent == null ? null : shadowOf(n.fullScreenIntent).getSavedIntent();
            if (saved != null && id.equals(saved.getStringExtra(ORDER_ID))) {
                intent = saved;
            }
        }
        return open(intent);
    }

    private static IncomingOrderActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, and then the
        // looper is idled to run what the activity posted.
        IncomingOrderActivity activity = Robolectric.buildActivity(IncomingOrderActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Pre-order and depth-first: a view is added before its children, so list indexes follow the
     * layout order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    private static List<String> shownTexts(IncomingOrderActivity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(activity.findViewById(android.R.id.content), TextView.class, new ArrayList<>())) {
            // Buttons are TextView subclasses, so they are left out to keep only the labels, and
            // hidden views are skipped as well.
            if (view.getVisibility() == View.VISIBLE && !(view instanceof Button)) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private static void click(IncomingOrderActivity activity, int index) {
        // The index counts buttons in depth-first order.
        views(activity.findViewById(android.R.id.content), Button.class, new ArrayList<>()).get(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    private List<OrderAlert> stored() {
        return AlertManager.ALERT_STORE.loadAlerts(app);
    }

    /**
     * Opened from the full-screen intent, the screen shows over the lock screen, turns the display
     * on, lists the order's texts, animates and ticks, pads for the system bars and opens the
     * order.
     */
    @Test
    public void fullScreenIntentShowsTheOrderAndOpensIt() {
        ring("o-1", "A17", System.currentTimeMillis());
        IncomingOrderActivity activity = openFromAlert("o-1");

        assertTrue(shadowOf(activity).getShowWhenLocked());
        assertTrue(shadowOf(activity).getTurnScreenOn());
        // The texts follow layout order: heading, code, English items, count and total, then the
        // countdown.
        assertEquals(List.of("New order", "A17", "Pizza", "2 items · Total 5,000", "Expires in 3 min"), shownTexts(activity));

        // The rings' animator moves their phase, and MultiTask kind 0 rewrites the countdown each
        // second.
        PulsingDotsView rings = views(activity.findViewById(android.R.id.content), PulsingDotsView.class, new ArrayList<>()).get(0);
        // A phase still at 0 after idling would mean the animator never ran.
        assertNotEquals(0f, rings.phase, 0f);
        // The countdown is the sixth child of the rings' grandparent; blanking it and then
        // advancing one second shows the tick rewriting it.
        TextView timer = (TextView) ((ViewGroup) rings.getParent().getParent()).getChildAt(5);
        timer.setText("");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Expires in 3 min", timer.getText().toString());

        // System bars pad the content through InsetsListener.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The base padding is read from the left side, and top and bottom are expected to be that
        // base plus 40 and 60, so the layout must pad those sides equally.
        int padding = content.getPaddingLeft();
        content.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 40, 0, 60)).build());
        assertEquals(padding + 40, content.getPaddingTop());
        assertEquals(padding + 60, content.getPaddingBottom());

        // Opening starts MainActivity with the order id, marks the stored alert silenced and
        // finishes the screen.
        click(activity, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("o-1", started.getStringExtra(ORDER_ID));
        assertTrue(stored().get(0).silenced);
        assertTrue(activity.isFinishing());
    }

    /**
     * With the keyguard locked, the open button silences at once but starts MainActivity only
     * after the keyguard unlocks.
     */
    @Test
    public void lockedDeviceOpensTheOrderOnceTheKeyguardIsDismissed() {
        ring("o-1", "A17", System.currentTimeMillis());
        IncomingOrderActivity activity = openFromAlert("o-1");
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);

        click(activity, 0);
        // Nothing starts while the device is locked, yet the silence is already stored.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(stored().get(0).silenced);

        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("o-1", started.getStringExtra(ORDER_ID));
        assertTrue(activity.isFinishing());

        // A test alert opens the main screen without an order, unlocked or once unlocked.
        for (boolean locked : new boolean[] {false, true}) {
            // Runs once unlocked and once locked, and either way the started MainActivity intent
            // carries no order id.
            AlertManager.INSTANCE.showOrderAlert(app, new OrderAlert("t", "", null, null, null, null, null, null,
                    null, true, System.currentTimeMillis(), false));
            IncomingOrderActivity test = openFromAlert("t");
            shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(locked);
            click(test, 0);
            // Unlocking here releases the start held back in the locked pass; in the unlocked pass
            // it changes nothing.
            shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
            assertFalse(opened.hasExtra(ORDER_ID));
        }
    }

    /**
     * An intent for an order with no stored alert finishes the screen during launch, and its
     * button then starts nothing.
     */
    @Test
    public void withoutItsOrderTheScreenClosesAndOpensNothing() {
        IncomingOrderActivity activity = open(new Intent(app, IncomingOrderActivity.class).putExtra(ORDER_ID, "gone"));
        assertTrue(activity.isFinishing());
        click(activity, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * With three alerts ringing, a dismissal of another order leaves the screen alone, a dismissal
     * of its own order closes it, and silencing keeps it open.
     */
    @Test
    public void alertChangesRefreshOrCloseTheScreen() {
        long now = System.currentTimeMillis();
        // Arrival times are 2 s, 1 s and 0 s before now, so o-1 is the oldest.
        ring("o-1", "A17", now - 2000);
        ring("o-2", "B20", now - 1000);
        ring("o-3", "C30", now);
        IncomingOrderActivity first = openFromAlert("o-1");

        // Another order dismissed: the screen stays on its own alert.
        Intent dismissed = new Intent("com.garrinor.merchant.alert.DISMISSED").putExtra(ORDER_ID, "o-3");
        // The receiver is called directly rather than through a broadcast, and the looper then
        // runs what it posted.
        new AlertDismissReceiver().onReceive(app, dismissed);
        ShadowLooper.idleMainLooper();
        assertFalse(first.isFinishing());
        assertTrue(shownTexts(first).contains("A17"));

        // Its own order dismissed while another still rings: it closes.
        new AlertDismissReceiver().onReceive(app, dismissed.putExtra(ORDER_ID, "o-1"));
        ShadowLooper.idleMainLooper();
        // The reused intent now names o-1, and the screen closes even though o-2 still rings.
        assertTrue(first.isFinishing());

        // Silence keeps the screen on its alert, now stored silenced, and opens nothing.
        IncomingOrderActivity second = openFromAlert("o-2");
        // Button 1 silences, so the screen stays open and nothing starts.
        click(second, 1);
        assertFalse(second.isFinishing());
        assertTrue(shownTexts(second).contains("B20"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Only o-2 is left, because o-1 and o-3 were dismissed, and it is now stored silenced.
        assertEquals(1, stored().size());
        assertTrue(stored().get(0).silenced);
    }
}
