/*
 * Checks where an order_message push goes. While MainActivity is in front and its Dart handler on
 * the garrinor/device channel replies with success, the push becomes a chatMessage call and no
 * notification is posted. When the handler errors, is absent, or the activity has stopped, a chat
 * notification on the garrinor_updates channel is posted instead. Each test first clears the
 * static foreground flag and active instance, because an activity left from an earlier test would
 * otherwise still count as in front.
 */
package com.garrinor.merchant;

import io.flutter.plugin.common.MethodCall;

import static com.garrinor.merchant.UpdatePushTest.push;
import static com.garrinor.merchant.UpdatePushTest.shown;
import static com.garrinor.merchant.UpdatePushTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Job 4: the chat push goes to the Dart side while the app is in front, else to a notification. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {
    private final NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    private final List<MethodCall> heard = new ArrayList<>();

    @Before
    public void behind() {
        MainActivity.isInForeground = false;
        MainActivity.activeInstance = null;
    }

    /** MainActivity in front; its Dart side answers with success, an error, or has no handler (null). */
    private ActivityController<MainActivity> inFront(Boolean dartSucceeds) {
        // setup takes the activity to resumed, which the tests rely on to mark it as in front.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        if (dartSucceeds != null) {
            // The handler records every call; its reply decides the route, with success keeping
            // the chat in Dart and an error falling back to a notification.
            screen.get().getFlutterEngine().messenger.setDartHandler("garrinor/device", (call, reply) -> {
                heard.add(call);
                if (dartSucceeds) {
                    reply.success(null);
                } else {
                    reply.error("dart_failed", "no chat screen", null);
                }
            });
        }
        return screen;
    }

    private static void chat(String orderId, String messageId) {
        push("type", "order_message", "order_id", orderId, "title", "Captain", "body", "On my way", "message_id", messageId);
    }

    private static void assertChatNotification(String orderId) {
        // Chat notifications use the order id's hashCode plus 2 as their id, and tapping one opens
        // the order with the CHAT flag set.
        Notification n = shown(orderId.hashCode() + 2);
        assertEquals("garrinor_updates", n.getChannelId());
        assertEquals("Captain", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = tap(n);
        assertEquals(orderId, open.getStringExtra("com.garrinor.merchant.ORDER_ID"));
        assertTrue(open.getBooleanExtra("com.garrinor.merchant.CHAT", false));
    }

    @Test
    public void chatGoesToDartWhileInFront() {
        inFront(true);
        chat("o-5", "m-1");
        // Delivery to Dart passes through the main looper, so it must be idled before checking.
        ShadowLooper.idleMainLooper();

        assertEquals(1, heard.size());
        assertEquals("chatMessage", heard.get(0).method);
        // All four push fields are forwarded as arguments under their push keys.
        assertEquals(Map.of("order_id", "o-5", "title", "Captain", "body", "On my way", "message_id", "m-1"), heard.get(0).arguments);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void dartErrorOrNoHandlerGivesTheChatNotification() {
        inFront(false);
        // A blank message id reaches Dart as a key present with a null value, and the error reply
        // then falls back to the notification.
        chat("o-5", " ");
        ShadowLooper.idleMainLooper();
        Map<?, ?> args = (Map<?, ?>) heard.get(0).arguments;
        assertTrue(args.containsKey("message_id"));
        assertNull(args.get("message_id"));
        assertChatNotification("o-5");

        // With no handler nothing is heard, so heard still holds only the call from the first
        // screen.
        inFront(null);
        chat("o-6", "m-2");
        ShadowLooper.idleMainLooper();
        assertChatNotification("o-6");
        assertEquals(1, heard.size());
    }

    @Test
    public void behindTheNotificationIsPostedAtOnce() {
        // After pause and stop the activity no longer counts as in front, so the notification is
        // posted without idling the looper.
        inFront(true).pause().stop();
        chat("o-7", "m-3");
        assertChatNotification("o-7");

        // A push with a blank title and no body or message id posts nothing, leaving the single
        // earlier notification.
        push("type", "order_message", "order_id", "o-8", "title", " ");
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(nm).size());
        assertEquals(0, heard.size());
    }
}
