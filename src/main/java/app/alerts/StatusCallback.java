/*
 * Fails a pending Flutter method call with one of two fixed errors: kind 0 reports "cancelled",
 * and any other kind reports "stalled" with a no-progress message.
 */
package app.alerts;

import app.functions.Action;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

public final class StatusCallback implements Action {

    public final MethodChannel.Result callback;

    public final int kind;

    public StatusCallback(MethodChannel.Result methodResultCallback, int i) {
        this.kind = i;
        this.callback = methodResultCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.error("cancelled", "cancelled", null);
                return Unit.INSTANCE;
            default:
                this.callback.error("stalled", "no progress for 20s", null);
                return Unit.INSTANCE;
        }
    }
}
