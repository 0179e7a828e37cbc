/*
 * Handles taps on the order overlay. Kind 0 opens the main screen for the overlay's current order,
 * then silences alerts and removes the overlay; any other kind only silences and removes. The
 * order is looked up in the stored alerts only to find out whether it is a test order.
 */
package app.alerts;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.garrinor.merchant.MainActivity;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class OrderClickHandler implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            Context context = this.context;
            String id = OverlayManager.currentOrderId;
            // A linear search for the first stored alert whose orderId equals the overlay's id;
            // areEqual also matches when both ids are null.
            Iterator iterator = AlertManager.ALERT_STORE.loadAlerts(context).iterator();
            Object match;
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (!Intrinsics.areEqual(((OrderAlert) next).orderId, id)) {
                        continue;
                    }
                    match = next;
                } else {
                    match = null;
                }
                break;
            }
            final OrderAlert orderAlert = (OrderAlert) match;
            final Handler mainHandler = MainActivity.mainHandler;
            // If no stored alert matches, the order is treated as real and its id is still passed
            // on.
            boolean b = orderAlert != null && orderAlert.isTest;
            String orderId = id;
            String targetOrderId;
            if (b) {
                targetOrderId = null;
            } else {
                targetOrderId = orderId;
            }
            Intent intent = AlertManager.mainActivityIntent(context, targetOrderId, false);
            context.startActivity(intent);
            // Silencing comes after startActivity, so sounds stop even though the overlay's own
            // context launched the screen.
            AlertManager.SPARE_INSTANCE.silenceAllAlerts(context);
            OverlayManager.removeOverlay();
            return;
        }
        // Every kind other than 0 dismisses the overlay without opening anything.
        Context context3 = this.context;
        AlertManager alertManager2 = AlertManager.SPARE_INSTANCE;
        alertManager2.silenceAllAlerts(context3);
        OverlayManager.removeOverlay();
    }

    public final int kind;
    public final Context context;

    public OrderClickHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }
}
