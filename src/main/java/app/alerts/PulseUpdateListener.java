/*
 * Copies each animated value of a float ValueAnimator into the owning PulsingDotsView's phase and
 * invalidates the view so it redraws at that phase.
 */
package app.alerts;

import android.animation.ValueAnimator;

public final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final PulsingDotsView owner;

        public PulseUpdateListener(PulsingDotsView owner) { this.owner = owner; }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            float value = (Float) animator.getAnimatedValue();
            owner.phase = value;
            owner.invalidate();
        }
    }
