/*
 * Checks small helpers against reference behaviour. The last element of an integer progression is
 * compared with Kotlin's own IntProgression over a grid of starts, ends and steps. Also covered
 * are the angle unwrap that takes the shorter way round, a depth-first view search, the walk from
 * a context to its Activity, and delivery of a captured key release below API 28. The only shared
 * state is Build.VERSION.SDK_INT, which the key test forces to 27 and restores in a finally block
 * so later tests see the real level.
 */
package app.garrinor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.device.DeviceHelper;
import com.garrinor.merchant.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import keys.KeyEventTracker;
import kotlin.ranges.IntProgression;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Kotlin's progression end, MapLibre's shortest rotation, the view and context walks, and the
 * unhandled key dispatch before API 28.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewAndMathHelpersTest {
    @Test
    public void progressionLastElementMatchesKotlinRanges() {
        // The grid includes ranges that run against the step's sign, so the helper must agree with
        // Kotlin even for empty progressions, not just ones that reach their end.
        for (int start = -9; start <= 9; start++) {
            for (int end = -9; end <= 9; end++) {
                for (int step : new int[] {-4, -3, -1, 1, 2, 5}) {
                    assertEquals(start + ".." + end + " step " + step,
                            IntProgression.Companion.fromClosedRange(start, end, step).getLast(),
                            PluginSupport.progressionLastElement(start, end, step));
                }
            }
        }
        // A zero step must be rejected with IllegalArgumentException carrying exactly this
        // message.
        try {
            PluginSupport.progressionLastElement(0, 5, 0);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Step is zero.", e.getMessage());
        }
    }

    @Test
    public void unwrapAngleTakesTheShortWayToTheTarget() {
        // The first argument is shifted by whole turns to land within 180 degrees of the second:
        // 10 near 350 becomes 370, which is 20 away rather than 340, and 350 near 10 becomes -10.
        assertEquals(370f, PluginSupport.unwrapAngle(10f, 350f), 0);
        assertEquals(-10f, PluginSupport.unwrapAngle(350f, 10f), 0);
        // At exactly 180 degrees apart the value is left unshifted in either direction, while
        // 180.5 apart tips 0 over to 360, which is only 179.5 away.
        assertEquals(0f, PluginSupport.unwrapAngle(0f, 180f), 0);
        assertEquals(360f, PluginSupport.unwrapAngle(0f, 180.5f), 0);
        assertEquals(0f, PluginSupport.unwrapAngle(0f, -180f), 0);
    }

    @Test
    public void anyViewSearchesDepthFirstAndStopsAtTheFirstMatch() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        LinearLayout row = new LinearLayout(context);
        TextView label = new TextView(context);
        View after = new View(context);
        // The tree is root over (row over (blank view, label), after), so a preorder walk visits
        // root, row, blank view, label, after.
        row.addView(new View(context));
        row.addView(label);
        root.addView(row);
        root.addView(after);

        List<View> visited = new ArrayList<>();
        // The predicate records every view it sees and matches only the TextView, so the walk
        // stops at the fourth visit, the label, and never reaches after.
        assertTrue(PluginSupport.anyView(root, v -> visited.add(v) && v instanceof TextView));
        assertEquals(4, visited.size());
        assertSame(label, visited.get(3));

        visited.clear();
        // A predicate that never matches makes the search visit all five views and return false,
        // with after last, which shows a group's children come before its later siblings.
        assertFalse(PluginSupport.anyView(root, v -> !visited.add(v)));
        assertEquals(5, visited.size());
        assertSame(after, visited.get(4));

        visited.clear();
        // The root itself is tested first, so an always-true predicate stops after one visit; a
        // null root returns false without calling the predicate.
        assertTrue(PluginSupport.anyView(root, v -> visited.add(v)));
        assertEquals(1, visited.size());
        assertFalse(PluginSupport.anyView(null, v -> true));
    }

    @Test
    public void findActivityUnwrapsContextWrappers() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertSame(activity, PluginSupport.findActivity(activity));
        // The walk unwraps nested wrappers, here a ContextWrapper around a ContextThemeWrapper,
        // down to the Activity; the application context and null both give null.
        assertSame(activity,
                PluginSupport.findActivity(new ContextWrapper(new ContextThemeWrapper(activity, 0))));
        assertNull(PluginSupport.findActivity(RuntimeEnvironment.getApplication()));
        assertNull(PluginSupport.findActivity(null));
    }

    @Test
    public void aCapturedKeyReleaseGoesToTheCapturingViewsListenersBeforeApi28() {
        int sdk = Build.VERSION.SDK_INT;
        // Forcing SDK 27 makes DeviceHelper take its pre-API-28 dispatch path; the finally block
        // puts the real level back even if an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout root = new FrameLayout(activity);
            View target = new View(activity);
            root.addView(target);
            activity.setContentView(root);
            List<String> heard = new ArrayList<>();
            // Listeners are stored under the view tag in registration order; the expected result
            // shows they are called newest first and that calling stops at the first that returns
            // true, so oldest is never reached.
            ArrayList<View.OnUnhandledKeyEventListener> listeners = new ArrayList<>();
            listeners.add((v, e) -> heard.add("oldest"));
            listeners.add((v, e) -> heard.add("handler"));
            listeners.add((v, e) -> heard.add("newest") && false);
            target.setTag(R.id.tag_unhandled_key_listeners, listeners);
            // The tracker set on the root maps KEYCODE_A to a weak reference to target, marking
            // target as the view that captured that key.
            KeyEventTracker tracker = new KeyEventTracker();
            tracker.capturedKeys = new SparseArray<>();
            tracker.capturedKeys.put(KeyEvent.KEYCODE_A, new WeakReference<>(target));
            root.setTag(R.id.tag_unhandled_key_event_manager, tracker);

            KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
            // The first release reaches target's listeners and reports handled. The same event
            // again, or a fresh release of the same key, returns false and notifies no one, so a
            // capture serves one release only.
            assertTrue(DeviceHelper.INSTANCE.dispatchUnhandledKeyEvent(root, up));
            assertEquals(List.of("newest", "handler"), heard);
            assertFalse(DeviceHelper.INSTANCE.dispatchUnhandledKeyEvent(root, up));
            assertFalse(DeviceHelper.INSTANCE.dispatchUnhandledKeyEvent(root,
                    new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
            assertEquals(2, heard.size());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
