/*
 * Handles alert broadcasts. A silence action silences every alert through AlertManager's spare
 * instance. A dismissed action removes one order's alert from the alert store. Once no unsilenced
 * alert remains, it also drops the "push" ring holder and posts an activity task to the main
 * handler. It then resets incoming-order state and refreshes the overlay. A null or unmatched
 * action drops expired alerts and signals an alert change.
 */
package com.garrinor.merchant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alerts.AlertManager;
import app.alerts.OverlayManager;

import incoming.IncomingOrders;

import app.task.ActivityTask;

/**
 * Handles the alert "dismissed" and "silence" broadcasts.
 */
public final class AlertDismissReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        AlertManager host = AlertManager.ALERT_STORE;
        AlertManager controller = AlertManager.SPARE_INSTANCE;
        String action = intent.getAction();
        if (action != null) {
            // Each hash comparison only pre-filters; equals confirms the exact action string. A
            // hash match whose text differs falls through to the expired-alert path after the if
            // block, as an unknown action does.
            int i = action.hashCode();
            if (i != 1311496240) {
                if (i == 140755432 && action.equals("com.garrinor.merchant.alert.SILENCE")) {
                    controller.silenceAllAlerts(context);
                    return;
                }
            } else if (action.equals("com.garrinor.merchant.alert.DISMISSED")) {
                String orderId = intent.getStringExtra("com.garrinor.merchant.ORDER_ID");
                Context appContext = context.getApplicationContext();
                if (orderId != null) {
                    host.removeAlert(appContext, orderId);
                }
                if (!host.hasUnsilencedAlerts(appContext)) {
                    AlertManager.RING_CONTROL.removeRingHolder(appContext, "push");
                    MainActivity.mainHandler.post(new ActivityTask(4));
                }
                IncomingOrders.resetState();
                OverlayManager.postRefresh(appContext);
                return;
            }
        }
        Context appContext = context.getApplicationContext();
        AlertManager.dropExpiredAlerts(appContext);
        AlertManager.notifyAlertChanged(appContext);
    }
}
