package app.alerts;

import app.functions.Action;
import app.platform.MethodResultCallback;

import kotlin.Unit;

public final class StatusCallback implements Action {

    public final MethodResultCallback callback;

    public final int kind;

    public StatusCallback(MethodResultCallback methodResultCallback, int i) {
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
