// Stand-in for AndroidX Core's AutoScrollHelper: the scrolling state shared by its subclasses, and
// ClampedScroller, whose getValueAt(now) is the ramp value, rising from 0 to 0.5 while scrolling and
// from stopValue to 1 after stopTime (the caller's 4v-4v² curve turns that into a speed that grows
// to full and falls back to zero).
package androidx.core.widget;

import android.view.animation.AnimationUtils;

public abstract class AutoScrollHelper {
    public final ClampedScroller scroller = new ClampedScroller();
    /** Scrolling. */
    public boolean animating;
    /** The scroller must restart on the next frame. */
    public boolean needsReset;
    /** The target's touch gesture must be cancelled on the next frame. */
    public boolean needsCancel;

    /** Ramps the scroll down to a stop. */
    public void stop() {
        scroller.stop(AnimationUtils.currentAnimationTimeMillis());
    }

    /** Whether the target can still move in the scroll direction. */
    public abstract boolean shouldAnimate();

    public static class ClampedScroller {
        /** Full vertical speed in pixels per millisecond; the sign is the direction. */
        public float targetVelocityY;
        /** Start time. */
        public long startTime;
        /** Time of the last scroll step (0 before the first). */
        public long deltaTime;
        /** Stop time, -1 while scrolling. */
        public long stopTime = -1L;
        /** Ramp value when stopped. */
        public float stopValue;
        /** Ramp-down time in milliseconds. */
        public int effectiveRampDown = 500;
        /** Ramp-up time in milliseconds. */
        public int rampUpDuration = 500;

        public float getValueAt(long now) {
            if (now < startTime) {
                return 0f;
            }
            if (stopTime < 0 || now < stopTime) {
                return 0.5f * clamp((now - startTime) / (float) rampUpDuration);
            }
            return stopValue + (1f - stopValue) * clamp((now - stopTime) / (float) effectiveRampDown);
        }

        /** Starts ramping down from the present value. */
        public void stop(long now) {
            stopValue = getValueAt(now);
            stopTime = now;
        }

        private static float clamp(float value) {
            return value < 0f ? 0f : Math.min(value, 1f);
        }
    }
}
