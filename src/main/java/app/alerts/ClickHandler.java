/*
 * Handles taps on the incoming-order screen and on the launch intro, with kind choosing which one
 * and target holding the object it acts on. For the main order tap, alerts are silenced first,
 * then the main screen is opened for the order. If the device is locked on API 26 or later, the
 * navigation waits for the keyguard to be dismissed through KeyguardDismissHandler. Test orders
 * open the main screen with a null order id rather than their own id.
 */
package app.alerts;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import app.compat.params.LaunchIntro;

import com.garrinor.merchant.IncomingOrderActivity;
import com.garrinor.merchant.MainActivity;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 means the order tap, 1 means a silence-only tap, and any other value means the launch
     * intro tap.
     */
    public final int kind;
    /**
     * Cast to IncomingOrderActivity for kinds 0 and 1, and to LaunchIntro for every other kind.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            IncomingOrderActivity activity = (IncomingOrderActivity) this.target;
            OrderAlert order = activity.order;
            if (order == null) {
                // With no order loaded there is nothing to open, so the screen just closes.
                activity.finish();
            } else {
                // Sounds stop before any navigation, so they also stop when the keyguard dismissal
                // is still pending.
                AlertManager.SPARE_INSTANCE.silenceAllAlerts(activity);
                KeyguardManager keyguardManager = activity.getSystemService(KeyguardManager.class);
                // requestDismissKeyguard exists only from API 26; below that, FLAG_DISMISS_KEYGUARD
                // asks the window to drop the keyguard instead.
                if (Build.VERSION.SDK_INT < 26 || keyguardManager == null || !keyguardManager.isKeyguardLocked()) {
                    if (Build.VERSION.SDK_INT < 26) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                    }
                    final Handler handler = MainActivity.mainHandler;
                    boolean simulated = order.isTest;
                    String orderId = order.orderId;
                    String targetOrderId;
                    if (simulated) {
                        targetOrderId = null;
                    } else {
                        targetOrderId = orderId;
                    }
                    Intent intent = AlertManager.mainActivityIntent(activity, targetOrderId, false);
                    activity.startActivity(intent);
                    // Finishing after startActivity keeps the alert screen from staying behind the
                    // main screen.
                    activity.finish();
                } else {
                    // Only onDismissSucceeded is handled, so if the dismissal fails or is
                    // cancelled the alert screen stays open.
                    keyguardManager.requestDismissKeyguard(activity, new KeyguardDismissHandler(activity, order));
                }
            }
            return;
        }
        if (this.kind == 1) {
            IncomingOrderActivity activity = (IncomingOrderActivity) this.target;
            AlertManager.SPARE_INSTANCE.silenceAllAlerts(activity);
            return;
        }
        // Any kind other than 0 and 1 reaches here; an intro that is not skippable ignores the
        // tap.
        LaunchIntro intro = (LaunchIntro) this.target;
        if (intro.skippable) {
            intro.hide();
        }
    }
}
