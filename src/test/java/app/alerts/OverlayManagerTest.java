/*
 * Drives the overlay alert card through AlertManager and the main looper under Robolectric. It
 * reads the card from OverlayManager's static fields and the attached windows from the shadow
 * WindowManager. setUp allows drawing over other apps, turns the screen on and clears
 * MainActivity.resumed, so each test starts with the card allowed. tearDown removes any card, so
 * static state does not carry into the next test. The tests cover which ringing alert is shown,
 * countdown text and colour, the Open and Silence buttons, expiry, and each condition that hides
 * the card.
 */
package app.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.garrinor.merchant.MainActivity;
import com.garrinor.merchant.R;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class OverlayManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WindowManager wm = app.getSystemService(WindowManager.class);

    @Before
    public void setUp() {
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putString("flutter.garrinor.locale", "en").commit();
        // Both overlay permission and an interactive screen are needed for the card, as the last
        // test shows by turning each off.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(true);
        // Other test classes may leave a main screen resumed.
        MainActivity.resumed = false;
    }

    @After
    public void tearDown() {
        MainActivity.resumed = false;
        // Clears the static card so cardShown() in the next test starts from false.
        OverlayManager.removeOverlay();
    }

    /**
     * Each order has two items, a total of 5000 and the headline Pizza; arrived and deadline are
     * epoch milliseconds.
     */
    private static OrderAlert order(String id, String code, long arrived, Long deadline) {
        return new OrderAlert(id, code, 2, 5000L, "بيتزا", "Pizza", deadline, null, null, false, arrived, false);
    }

    /** An alert change as AlertManager makes it: stored, notified, then the posted refresh runs. */
    private void ring(OrderAlert alert) {
        AlertManager.INSTANCE.showOrderAlert(app, alert);
        // The refresh is posted, so without idling the card would still show the state before this
        // alert.
        ShadowLooper.idleMainLooper();
    }

    private List<View> windowViews() {
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private boolean cardShown() {
        // Counts as shown only while the static layout exists and is still attached to the window
        // manager.
        View card = OverlayManager.overlayLayout;
        return card != null && windowViews().contains(card);
    }

    private static String text(TextView view) {
        // Hidden views give null, so one assertion checks both visibility and text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static View button(int index) {
        // Child 2 of the card is the button row; index 0 is Open and 1 is Silence in these tests.
        return ((ViewGroup) OverlayManager.overlayLayout.getChildAt(2)).getChildAt(index);
    }

    private List<OrderAlert> stored() {
        return AlertManager.ALERT_STORE.loadAlerts(app);
    }

    @Test
    public void cardShowsFirstRingingOrderAndOpensIt() {
        long now = System.currentTimeMillis();
        ring(order("o-2", "B20", now - 1000, now + 30_000L));
        // o-1 arrived at now-2000, before o-2 at now-1000, so it is shown though rung second, and
        // o-2 gives the +1.
        ring(order("o-1", "A17", now - 2000, now + 150_000L));

        assertTrue(cardShown());
        ui.AlertViews v = OverlayManager.alertViews;
        assertEquals("New order", text(v.titleView));
        assertEquals("A17", text(v.codeView));
        assertEquals("+1", text(v.moreView));
        assertEquals("1 more new order", v.moreView.getContentDescription());
        assertEquals("Pizza", text(v.headlineView));
        assertEquals("2 items · Total 5,000", text(v.itemsView));
        // 150 s left is shown as 3 min, and it still reads 3 min a second later.
        assertEquals("Expires in 3 min", text(v.timerView));
        // With more than a minute left the countdown uses the normal text colour.
        assertEquals(app.getColor(R.color.garrinor_text), v.timerView.getCurrentTextColor());

        // ClockTickRunner rewrites the countdown each second.
        v.timerView.setText("");
        // Advancing a second lets the tick runner write the cleared countdown again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Expires in 3 min", text(v.timerView));

        // Open starts MainActivity with the shown order's id, silences every stored alert and
        // removes the card.
        button(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("o-1", started.getStringExtra("com.garrinor.merchant.ORDER_ID"));
        for (OrderAlert alert : stored()) {
            assertTrue(alert.silenced);
        }
        assertFalse(cardShown());
        // No view at all is left in the window manager, so no second overlay remains.
        assertTrue(windowViews().isEmpty());
    }

    @Test
    public void testAlertSilenceAndExpiry() {
        long now = System.currentTimeMillis();
        ring(new OrderAlert("t-1", "", null, null, null, null, now + 45_000L, null, null, true, now, false));
        // o-3 arrived 5 s before t-1, so it is the one shown.
        ring(order("o-3", "", now - 5000, now + 45_000L));
        ui.AlertViews v = OverlayManager.alertViews;
        // An empty code is hidden; under a minute the countdown is in seconds, in the error colour.
        assertEquals("o-3", OverlayManager.currentOrderId);
        assertNull(text(v.codeView));
        // 45 s minus the few milliseconds spent since now leaves 44 or 45 s, matching 4 followed
        // by a digit.
        assertTrue(text(v.timerView).matches("Expires in 4\\d s"));
        assertEquals(app.getColor(R.color.garrinor_error), v.timerView.getCurrentTextColor());

        // A test alert shows the test label and no countdown.
        AlertManager.ALERT_STORE.removeAlert(app, "o-3");
        // Removing from the store does not refresh the card; the posted refresh then shows t-1.
        OverlayManager.postRefresh(app);
        ShadowLooper.idleMainLooper();
        assertEquals("Test", text(OverlayManager.alertViews.codeView));
        assertNull(text(OverlayManager.alertViews.timerView));
        // With one alert ringing the +N count is hidden.
        assertNull(text(OverlayManager.alertViews.moreView));

        // Silence silences and removes the card without opening anything.
        button(1).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        // t-1 is now the only stored alert, and Silence marked it silenced.
        assertTrue(stored().get(0).silenced);
        assertFalse(cardShown());

        // 5 s past its deadline the shown alert is dropped and the next ringing one shown ...
        ring(order("o-5", "E5", now - 1000, now + 120_000L));
        // o-4's deadline is 6 s past, beyond the 5 s allowance, so the refresh deletes it from the
        // store and shows E5.
        ring(order("o-4", "D4", now - 600_000L, now - 6000L));
        assertTrue(cardShown());
        assertEquals("E5", text(OverlayManager.alertViews.codeView));
        for (OrderAlert alert : stored()) {
            assertFalse(alert.orderId.equals("o-4"));
        }
        // ... or, with none left ringing, the card removed.
        AlertManager.INSTANCE.silenceAllAlerts(app);
        ring(order("o-6", "F6", now - 600_000L, now - 6000L));
        assertFalse(cardShown());

        // Past its deadline but within the 5 s the countdown reads expired; Open on a test alert
        // starts the main screen without an order.
        long later = System.currentTimeMillis();
        // One second past its deadline is inside the 5 s allowance, so o-7 stays and reads
        // Expired.
        ring(order("o-7", "G7", later - 2000, later - 1000L));
        assertEquals("Expired", text(OverlayManager.alertViews.timerView));
        // t-2 arrived at now-3000, before o-7, so it becomes the shown alert.
        ring(new OrderAlert("t-2", "", null, null, null, null, null, null, null, true, now - 3000, false));
        assertEquals("Test", text(OverlayManager.alertViews.codeView));
        button(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // A test alert opens the main screen with no order id extra.
        assertFalse(started.hasExtra("com.garrinor.merchant.ORDER_ID"));
        assertFalse(cardShown());
    }

    @Test
    public void noCardWhenNotAllowedOrNotSeen() {
        long now = System.currentTimeMillis();
        // Without overlay permission the ring stores the alert but adds no card.
        ShadowSettings.setCanDrawOverlays(false);
        ring(order("o-1", "A17", now, now + 60_000L));
        assertFalse(cardShown());

        ShadowSettings.setCanDrawOverlays(true);
        // With the screen off no card is shown even though the overlay is allowed.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        OverlayManager.postRefresh(app);
        ShadowLooper.idleMainLooper();
        assertFalse(cardShown());

        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(true);
        // A locked keyguard also keeps the card away.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        OverlayManager.postRefresh(app);
        ShadowLooper.idleMainLooper();
        assertFalse(cardShown());

        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
        OverlayManager.postRefresh(app);
        ShadowLooper.idleMainLooper();
        // With all three conditions met the same refresh now adds the card.
        assertTrue(cardShown());

        // The card goes while the main screen is resumed, and comes back when it pauses.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(cardShown());
        main.pause();
        ShadowLooper.idleMainLooper();
        assertTrue(cardShown());
        main.stop().destroy();

        // A failed addView leaves no card; the next refresh makes one.
        OverlayManager.removeOverlay();
        // Every WindowManager call on this context throws BadTokenException, so addView fails.
        Context failing = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                if (!Context.WINDOW_SERVICE.equals(name)) {
                    return super.getSystemService(name);
                }
                return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[] {WindowManager.class},
                        (proxy, method, args) -> {
                            throw new WindowManager.BadTokenException("permission revoked");
                        });
            }
        };
        OverlayManager.showOverlay(failing);
        // showOverlay catches the failure and clears overlayLayout instead of keeping a detached
        // card.
        assertNull(OverlayManager.overlayLayout);
        assertTrue(windowViews().isEmpty());
        // A refresh with the working application context builds the card again.
        OverlayManager.postRefresh(app);
        ShadowLooper.idleMainLooper();
        assertTrue(cardShown());
    }
}
