package app.compat.params;

import android.content.Intent;

/** Receives an intent handed on by DispatchTask kind 12. */
public interface IntentHandler {
    void handle(Intent intent);
}
