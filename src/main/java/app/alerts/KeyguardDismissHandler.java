/*
 * Called once the keyguard dismissal that ClickHandler requested has succeeded. It then opens the
 * main screen for the stored order, passing null for test orders, and closes the alert screen.
 * This is the same navigation ClickHandler does directly when the device is not locked.
 */
package app.alerts;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Handler;

import com.garrinor.merchant.IncomingOrderActivity;
import com.garrinor.merchant.MainActivity;

public final class KeyguardDismissHandler extends KeyguardManager.KeyguardDismissCallback {
    @Override
    public final void onDismissSucceeded() {
        final Handler mainHandler = MainActivity.mainHandler;
        IncomingOrderActivity ctx = this.activity;
        OrderAlert order = this.order;
        boolean simulated = order.isTest;
        String orderId = order.orderId;
        String targetOrderId;
        if (simulated) {
            targetOrderId = null;
        } else {
            targetOrderId = orderId;
        }
        Intent intent = AlertManager.mainActivityIntent(ctx, targetOrderId, false);
        ctx.startActivity(intent);
        ctx.finish();
    }

    public final IncomingOrderActivity activity;
    /**
     * Captured when the dismissal is requested, so the order opened is the one shown at tap time.
     */
    public final OrderAlert order;

    public KeyguardDismissHandler(IncomingOrderActivity activity, OrderAlert order) {
        this.activity = activity;
        this.order = order;
    }
}
