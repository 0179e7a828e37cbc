/*
 * Checks PluginSupport.lenientFormat and the index checks on DeviceHelper against the exact
 * messages they produce. Index failures must be IndexOutOfBoundsException with precise text. A
 * negative size must instead be an IllegalArgumentException, whose message is checked only by its
 * prefix.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.garrinor.plugin.PluginSupport;
import org.junit.Test;

/** Guava's lenientFormat and index checks. */
public class PreconditionsTest {
    @Test
    public void lenientFormatFillsPlaceholdersAndAppendsTheRest() {
        assertEquals("a 1 b x", PluginSupport.lenientFormat("a %s b %s", 1, "x"));
        // Fewer arguments than placeholders leaves the unused %s in the text.
        assertEquals("1 %s", PluginSupport.lenientFormat("%s %s", 1));
        // Surplus arguments are appended in square brackets, with null printed as null.
        assertEquals("a 1 [2, null]", PluginSupport.lenientFormat("a %s", 1, 2, null));
        // Only %s counts as a placeholder, so a bare % and %d stay as written.
        assertEquals("100% %d", PluginSupport.lenientFormat("100% %d"));
        Object bad = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException();
            }
        };
        String text = PluginSupport.lenientFormat("v=%s.", bad);
        // Rebuilds the Object.toString form from the class name and identity hash, because the
        // object's own toString cannot be called.
        String name = bad.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(bad));
        assertEquals("v=<" + name + " threw java.lang.IllegalStateException>.", text);
    }

    @Test
    public void checkIndexAcceptsZeroToSizeExclusive() {
        DeviceHelper.INSTANCE.checkIndex(4, 5);
        assertOutOfBounds("index (5) must be less than size (5)", () -> DeviceHelper.INSTANCE.checkIndex(5, 5));
        assertOutOfBounds("index (-1) must not be negative", () -> DeviceHelper.INSTANCE.checkIndex(-1, 5));
        // Size zero admits no index at all.
        assertOutOfBounds("index (0) must be less than size (0)", () -> DeviceHelper.INSTANCE.checkIndex(0, 0));
        // A negative size is an argument error rather than an out-of-bounds one.
        assertNegativeSize(() -> DeviceHelper.INSTANCE.checkIndex(0, -2));
    }

    @Test
    public void checkFromToIndexReportsStartBeforeEnd() {
        DeviceHelper.INSTANCE.checkFromToIndex(0, 0, 0);
        // Start and end may both equal size, so an empty range at the end is valid.
        DeviceHelper.INSTANCE.checkFromToIndex(5, 5, 5);
        assertOutOfBounds("end index (1) must not be less than start index (2)",
                () -> DeviceHelper.INSTANCE.checkFromToIndex(2, 1, 5));
        // A negative start is reported before the too-large end of 9.
        assertOutOfBounds("start index (-1) must not be negative",
                () -> DeviceHelper.INSTANCE.checkFromToIndex(-1, 9, 5));
        assertOutOfBounds("start index (6) must not be greater than size (5)",
                () -> DeviceHelper.INSTANCE.checkFromToIndex(6, 9, 5));
        assertOutOfBounds("end index (6) must not be greater than size (5)",
                () -> DeviceHelper.INSTANCE.checkFromToIndex(1, 6, 5));
        assertNegativeSize(() -> DeviceHelper.INSTANCE.checkFromToIndex(0, 0, -1));
    }

    private static void assertOutOfBounds(String message, Runnable call) {
        try {
            call.run();
            // fail raises an AssertionError that this catch does not take, so a call that returns
            // normally fails the test.
            fail(message);
        } catch (IndexOutOfBoundsException e) {
            assertEquals(message, e.getMessage());
        }
    }

    private static void assertNegativeSize(Runnable call) {
        try {
            call.run();
            fail();
        } catch (IllegalArgumentException e) {
            // Only the prefix is checked, up to the minus sign of the negative size.
            assertTrue(e.getMessage(), e.getMessage().startsWith("negative size: -"));
        }
    }
}
