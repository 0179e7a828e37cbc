// Stand-in for AndroidX AutoScrollHelper's ClampedScroller: a(now) is the ramp value, rising from 0
// to 0.5 while scrolling and from h to 1 after the stop time g (the caller's 4v-4v² curve turns that
// into a speed that grows to full and falls back to zero).
package m0;

public class a_2 {
    /** Full speed in pixels per millisecond; the sign is the direction. */
    public float d;
    /** Start time. */
    public long e;
    /** Time of the last scroll step (0 before the first). */
    public long f;
    /** Stop time, -1 while scrolling. */
    public long g = -1L;
    /** Ramp value when stopped. */
    public float h;
    /** Ramp-down time in milliseconds. */
    public int i = 500;
    /** Ramp-up time in milliseconds. */
    public int rampUpMs = 500;

    public float a(long now) {
        if (now < e) {
            return 0f;
        }
        if (g < 0 || now < g) {
            return 0.5f * clamp((now - e) / (float) rampUpMs);
        }
        return h + (1f - h) * clamp((now - g) / (float) i);
    }

    /** Starts ramping down from the present value. */
    public void stop(long now) {
        h = a(now);
        g = now;
    }

    private static float clamp(float value) {
        return value < 0f ? 0f : Math.min(value, 1f);
    }
}
