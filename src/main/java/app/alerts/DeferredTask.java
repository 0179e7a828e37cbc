/*
 * A deferred action whose kind picks one of four jobs over the owner and input fields. It reports
 * a transcode failure or a finished output file to a method-call result, opens a named
 * SharedPreferences, or builds a datastore file path.
 */
package app.alerts;

import android.content.Context;
import android.content.SharedPreferences;

import app.functions.Action;
import app.platform.MethodResultCallback;
import app.storage.StoreSpec;

import java.io.File;

import kotlin.Unit;

public final class DeferredTask implements Action {

    public final int kind;
    public final Object owner;
    public final Object input;

    public DeferredTask(int i, Object owner, Object input) {
        this.kind = i;
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Throwable error = (Exception) this.input;
                // The exception's message becomes the error message, or the exception's simple
                // class name when the message is null.
                String message = error.getMessage();
                ((MethodResultCallback) this.owner).error("transcode_failed", message == null ? error.getClass().getSimpleName() : message, null);
                return Unit.INSTANCE;
            }
            case 1: {
                // A missing or zero-length file is reported as a null success rather than as an
                // error.
                File f = (File) this.input;
                ((MethodResultCallback) this.owner).success((f.exists() && f.length() > 0) ? f.getAbsolutePath() : null);
                return Unit.INSTANCE;
            }
            case 2: {
                SharedPreferences sharedPreferences = ((Context) this.owner).getSharedPreferences((String) this.input, 0);
                sharedPreferences.getClass();
                return sharedPreferences;
            }
            default:
                // E.g. a StoreSpec named "settings" maps to datastore/settings.preferences_pb
                // under the application context's files directory.
                return new File(((Context) this.owner).getApplicationContext().getFilesDir(), "datastore/".concat(((StoreSpec) this.input).name.concat(".preferences_pb")));
        }
    }
}
