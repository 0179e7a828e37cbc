/*
 * Runs the deferred callbacks through TaskRunner and DispatchTask and checks their effects.
 * Scheduling an event reports success or an error to a listener, and only events for registered
 * backends are stored. Switching subscriptions detaches the previous subscription, and a provided
 * value reaches a waiting handler once. Each test builds its own objects, so no state carries
 * between them.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.alerts.TaskRunner;
import app.backendimpl.DefaultBackend;
import app.scheduling.EventScheduler;
import app.transport.EventContext;
import app.transport.EventRecord;
import components.FutureProvider;
import inject.ValueSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import registry.Subscriber;
import registry.Subscription;

/** The deferred library callbacks: event scheduling, a subscription switch, a provided value. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    @Test
    public void schedulingTellsTheListenerOfSuccessAndOfAnUnknownBackend() {
        EventScheduler scheduler = new EventScheduler();
        // Only the backend named "cct" is registered, which is why the later run naming "other"
        // must fail.
        scheduler.backends.put("cct", new DefaultBackend());
        EventRecord event = new EventRecord("log", new byte[] {1}, 5L, Collections.emptyMap());
        List<Exception> told = new ArrayList<>();

        // Success reaches the listener as null, and the stored event gains an sdk-version metadata
        // entry equal to "35".
        new TaskRunner(scheduler, new EventContext("cct", null, 0), told::add, event).run();
        assertEquals(1, told.size());
        assertNull(told.get(0));
        assertEquals(1, scheduler.store.size());
        assertEquals("35", scheduler.store.get(0).event.metadata.get("sdk-version"));

        // An unknown backend is reported to the listener as an IllegalArgumentException instead of
        // being thrown, and the store keeps its single event.
        new TaskRunner(scheduler, new EventContext("other", null, 0), told::add, event).run();
        assertEquals(2, told.size());
        assertTrue(told.get(1) instanceof IllegalArgumentException);
        assertEquals("Transport backend 'other' is not registered", told.get(1).getMessage());
        assertEquals(1, scheduler.store.size());
    }

    @Test
    public void switchingSubscriptionsDetachesThePreviousOne() {
        List<String> detached = new ArrayList<>();
        int[] finished = {0};
        Subscriber subscriber = new Subscriber(() -> finished[0]++);
        Subscription first = new Subscription("a", null, () -> detached.add("a"));
        Subscription second = new Subscription("b", null, () -> detached.add("b"));

        // Code 7 installs a subscription on the subscriber. The second run detaches "a" but not
        // "b" and makes second current, and the finish callback runs once per run, two times in
        // all.
        new DispatchTask(7, subscriber, first).run();
        new DispatchTask(7, subscriber, second).run();
        assertEquals(List.of("a"), detached);
        assertSame(second, subscriber.current);
        assertEquals(2, finished[0]);
    }

    @Test
    public void aProvidedValueReachesTheWaitingHandlerOnce() {
        List<Object> handled = new ArrayList<>();
        FutureProvider provider = new FutureProvider(handled::add);
        ValueSource<String> source = () -> "v";

        // Code 23 provides a value: the handler receives the source object itself, the provider
        // keeps it, and its waiter is cleared.
        new DispatchTask(23, provider, source).run();
        assertEquals(List.of(source), handled);
        assertSame(source, provider.value);
        assertNull(provider.waiter);
        try {
            // A second provide throws IllegalStateException and leaves the first value in place.
            new DispatchTask(23, provider, (ValueSource<String>) () -> "w").run();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("provide() can be called only once.", e.getMessage());
        }
        assertSame(source, provider.value);

        // With no handler given, the value is still stored on the provider.
        FutureProvider unwatched = new FutureProvider(null);
        new DispatchTask(23, unwatched, source).run();
        assertSame(source, unwatched.value);
    }
}
