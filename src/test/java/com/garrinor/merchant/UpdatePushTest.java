/*
 * Tests GarrinorMessagingService by starting it under Robolectric with a Firebase messaging intent
 * whose string extras are the push's fields. The tests then check the shadow NotificationManager,
 * the alert store and the "garrinor_push" preferences. Notification ids come from String.hashCode
 * of the order or ticket id. A ringing order sits at hash and hash+3, an update is expected at
 * hash+1, and an offer at hash+3. The @Before step clears MainActivity's static foreground fields,
 * so each test starts with no screen showing; only the offers test brings one up.
 */
package com.garrinor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import app.alerts.AlertManager;
import app.alerts.OrderAlert;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 3: the update, offer, captain, support and token pushes delivered to the service. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same manager that shown() reads, and tests count everything posted through
     * shadowOf(nm).size().
     */
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    /** Delivers a push to the service the way the Firebase host does. */
    static void push(String... keyValues) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments are taken as key/value pairs, so push("type", "x", "title", "T") adds two
        // extras. An odd count throws ArrayIndexOutOfBoundsException at keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        // Each push builds a fresh service instance and starts it with flags 0 and start id 1.
        // Anything carried from one push to the next must therefore live in statics, preferences,
        // the alert store or posted notifications.
        Robolectric.buildService(GarrinorMessagingService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Returns null when nothing is posted under the id, which lets the tests prove a notification
     * was cancelled.
     */
    static Notification shown(int id) {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(id);
    }

    static String title(Notification n) {
        // String.valueOf turns a missing title into "null" rather than throwing, so the failure
        // shows up as a mismatch.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    static Intent tap(Notification n) {
        // Returns the intent held by the notification's content PendingIntent, which is what a tap
        // would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Before
    public void behind() {
        // These statics outlive a single test in the shared JVM, so they are reset before each
        // test.
        MainActivity.isInForeground = false;
        MainActivity.activeInstance = null;
    }

    /**
     * Fakes an order that is ringing: one saved alert, notifications at hash and hash+3, and
     * "push" in ring_holders. commit() writes synchronously, so the set is in place before the
     * push is delivered.
     */
    private void ringingAlert(String id) {
        ArrayList<OrderAlert> alerts = new ArrayList<>();
        alerts.add(new OrderAlert(id, "A1", null, null, null, null, null, null, null, false, System.currentTimeMillis(), false));
        AlertManager.saveAlerts(app, alerts);
        Notification n = new Notification.Builder(app, "x").build();
        nm.notify(id.hashCode(), n);
        nm.notify(id.hashCode() + 3, n);
        app.getSharedPreferences("garrinor_push", 0).edit()
                .putStringSet("ring_holders", Collections.singleton("push")).commit();
    }

    @Test
    public void missedOrderClosesItsAlertAndPostsTheUpdate() {
        ringingAlert("o-7");
        // Expects the missed push to cancel both ringing ids, empty the store and drop "push" from
        // ring_holders. It must also post the update at "o-7".hashCode()+1.
        push("type", "merchant_missed", "order_id", "o-7", "title", "Missed", "body", "Too late");

        assertNull(shown("o-7".hashCode()));
        assertNull(shown("o-7".hashCode() + 3));
        assertEquals(0, AlertManager.ALERT_STORE.loadAlerts(app).size());
        // The set must still exist after the push, since a null set would make contains throw
        // NullPointerException.
        assertFalse(app.getSharedPreferences("garrinor_push", 0).getStringSet("ring_holders", null).contains("push"));
        Notification update = shown("o-7".hashCode() + 1);
        assertEquals("garrinor_updates", update.getChannelId());
        assertEquals("Missed", title(update));
        assertEquals("Too late", update.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void cancelledOrderWithBlankFields() {
        ringingAlert("o-8");
        // A blank order id changes nothing: the alert stays saved and both ringing notifications
        // stay posted.
        push("type", "store_order_cancelled", "order_id", " ", "title", "Cancelled");
        assertEquals(1, AlertManager.ALERT_STORE.loadAlerts(app).size());
        assertEquals(2, shadowOf(nm).size());

        // A blank title still closes the alert but posts no update.
        push("type", "store_order_cancelled", "order_id", "o-8", "title", " ");
        assertEquals(0, AlertManager.ALERT_STORE.loadAlerts(app).size());
        // Zero notifications means both ringing ids were cancelled and no update was posted.
        assertEquals(0, shadowOf(nm).size());

        // The alert is already closed here, yet the update still appears at hash+1, so posting it
        // needs no saved alert.
        push("type", "store_order_cancelled", "order_id", "o-8", "title", "Cancelled");
        assertEquals("Cancelled", title(shown("o-8".hashCode() + 1)));
    }

    @Test
    public void deliveryAndCaptainUpdatesPostAtHashPlusOne() {
        for (String type : new String[] {"store_order_delivered", "store_captain_arrived", "captain_at_store"}) {
            // Using the type as the order id makes each expected id type.hashCode()+1, with no
            // ringing alert set up first.
            push("type", type, "order_id", type, "title", "T " + type);
            Notification n = shown(type.hashCode() + 1);
            assertEquals("T " + type, title(n));
            assertEquals("garrinor_updates", n.getChannelId());
        }
    }

    @Test
    public void offersCaptainMessagesAndRepliesOnlyWhileBehind() {
        // setup() brings the activity to resumed. While it is shown, none of the four pushes may
        // post anything.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        offersCaptainMessagesAndReplies();
        assertEquals(0, shadowOf(nm).size());

        // Once paused and stopped, the same four pushes must each post one notification.
        screen.pause().stop();
        offersCaptainMessagesAndReplies();
        for (String type : new String[] {"store_captain_confirmed", "store_delivery_offer"}) {
            Notification offer = shown(type.hashCode() + 3);
            assertEquals("garrinor_order_actions", offer.getChannelId());
            assertEquals("Offer", title(offer));
            // The tap opens MainActivity with the order id in the ORDER_ID extra.
            assertEquals(type, tap(offer).getStringExtra("com.garrinor.merchant.ORDER_ID"));
            assertEquals(MainActivity.class.getName(), tap(offer).getComponent().getClassName());
        }
        // A captain message is keyed by "captain:" plus the order id, here
        // "captain:o-3".hashCode()+1.
        assertEquals("Captain", title(shown("captain:o-3".hashCode() + 1)));
        Notification reply = shown("t-1".hashCode() + 1);
        assertEquals("Reply", title(reply));
        // A support reply is keyed by the ticket id, and its tap carries that id with a "#ticket"
        // suffix in the same extra.
        assertEquals("t-1#ticket", tap(reply).getStringExtra("com.garrinor.merchant.ORDER_ID"));
        // The four are the two offers, the captain message and the reply, so no other notification
        // may have been posted.
        assertEquals(4, shadowOf(nm).size());
    }

    private void offersCaptainMessagesAndReplies() {
        for (String type : new String[] {"store_captain_confirmed", "store_delivery_offer"}) {
            push("type", type, "order_id", type, "title", "Offer", "body", "b");
        }
        push("type", "store_captain_message", "order_id", "o-3", "title", "Captain");
        push("type", "support_reply", "ticket_id", "t-1", "title", "Reply");
    }

    @Test
    public void newTokenIsStored() {
        // The token arrives as a "token" extra on the NEW_TOKEN action and is expected under
        // "fcm_token".
        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-1");
        Robolectric.buildService(GarrinorMessagingService.class, token).create().startCommand(0, 1);
        assertEquals("tok-1", app.getSharedPreferences("garrinor_push", 0).getString("fcm_token", null));
    }
}
