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
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import kotlin.ranges.IntProgression;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Kotlin's progression end, MapLibre's shortest rotation, and the view and context walks. */
@RunWith(RobolectricTestRunner.class)
public class ViewAndMathHelpersTest {
    @Test
    public void progressionLastElementMatchesKotlinRanges() {
        for (int start = -9; start <= 9; start++) {
            for (int end = -9; end <= 9; end++) {
                for (int step : new int[] {-4, -3, -1, 1, 2, 5}) {
                    assertEquals(start + ".." + end + " step " + step,
                            IntProgression.Companion.fromClosedRange(start, end, step).getLast(),
                            PluginSupport.progressionLastElement(start, end, step));
                }
            }
        }
        try {
            PluginSupport.progressionLastElement(0, 5, 0);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Step is zero.", e.getMessage());
        }
    }

    @Test
    public void unwrapAngleTakesTheShortWayToTheTarget() {
        assertEquals(370f, PluginSupport.unwrapAngle(10f, 350f), 0);
        assertEquals(-10f, PluginSupport.unwrapAngle(350f, 10f), 0);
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
        row.addView(new View(context));
        row.addView(label);
        root.addView(row);
        root.addView(after);

        List<View> visited = new ArrayList<>();
        assertTrue(PluginSupport.anyView(root, v -> visited.add(v) && v instanceof TextView));
        assertEquals(4, visited.size());
        assertSame(label, visited.get(3));

        visited.clear();
        assertFalse(PluginSupport.anyView(root, v -> !visited.add(v)));
        assertEquals(5, visited.size());
        assertSame(after, visited.get(4));

        visited.clear();
        assertTrue(PluginSupport.anyView(root, v -> visited.add(v)));
        assertEquals(1, visited.size());
        assertFalse(PluginSupport.anyView(null, v -> true));
    }

    @Test
    public void findActivityUnwrapsContextWrappers() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertSame(activity, PluginSupport.findActivity(activity));
        assertSame(activity,
                PluginSupport.findActivity(new ContextWrapper(new ContextThemeWrapper(activity, 0))));
        assertNull(PluginSupport.findActivity(RuntimeEnvironment.getApplication()));
        assertNull(PluginSupport.findActivity(null));
    }
}
