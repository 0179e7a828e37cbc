/*
 * Draws three concentric fading rings around the view's center, outside a fixed inner radius.
 * While system animations are on, ring positions follow the phase field, which is advanced from
 * outside; with animations off the rings are drawn still. The view is hidden from accessibility
 * services.
 */
package app.alerts;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.errors.Errors;

import com.garrinor.merchant.IncomingOrderActivity;

public final class PulsingDotsView extends View {

    /**
     * Offset of the pulse cycle; only the fractional part of each ring's position affects drawing.
     */
    public float phase;

    public final float innerRadius;

    public ValueAnimator animator;

    public final int dotColor;

    public final Paint paint;

    public final boolean animationsEnabled;

    public PulsingDotsView(IncomingOrderActivity incomingOrderActivity, int i, float f) {
        super(incomingOrderActivity);
        this.dotColor = i;
        this.innerRadius = f;
        // Flag 1 is ANTI_ALIAS_FLAG, which gives smooth ring edges.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
        boolean zAreAnimatorsEnabled = true;
        if (Build.VERSION.SDK_INT >= 26) {
            zAreAnimatorsEnabled = ValueAnimator.areAnimatorsEnabled();
        } else if (Settings.Global.getFloat(incomingOrderActivity.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
            zAreAnimatorsEnabled = false;
        }
        this.animationsEnabled = zAreAnimatorsEnabled;
        setImportantForAccessibility(2);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        float f = 2;
        float width = getWidth() / f;
        float height = getHeight() / f;
        float fMin = Math.min(width, height);
        float f2 = this.innerRadius;
        if (fMin <= f2) {
            return;
        }
        // Three rings grow from the inner radius outward and fade as their phase nears 1.
        for (int i = 0; i < 3; i++) {
            // Animated rings sit a third of a cycle apart; still rings use the fixed positions
            // 0.25, 0.5 and 0.75.
            float f3 = this.animationsEnabled ? (i / 3.0f) + this.phase : (i + 1) / 4.0f;
            Paint paint = this.paint;
            int i2 = this.dotColor;
            paint.setColor(i2);
            float f4 = f3 % 1.0f;
            // Opacity peaks at 72/255 of the color's own alpha, e.g. an opaque color at position
            // 0.25 gives 0.75 × 72 = 54.
            float fAlpha = (1 - f4) * 72.0f * Color.alpha(i2) / 255.0f;
            if (Float.isNaN(fAlpha)) {
                Errors.invalidArgument("Cannot round NaN value.");
                return;
            }
            paint.setAlpha(Math.round(fAlpha));
            // The radius runs linearly from the inner radius to half the shorter side: with inner
            // 20 and limit 100, position 0.25 gives 40.
            canvas.drawCircle(width, height, (f4 * (fMin - f2)) + f2, paint);
        }
    }
}
