/*
 * Forwards results from Play services tasks and the geolocator's error and position callbacks into
 * a single Flutter MethodChannel.Result. Errors become result.error, with the error code's name as
 * the code and its description as the message; completions and positions become result.success.
 */
package app.alerts;

import io.flutter.plugin.common.MethodChannel;

import android.location.Location;

import com.baseflow.geolocator.errors.ErrorCallback;
import com.baseflow.geolocator.errors.ErrorCodes;
import com.baseflow.geolocator.location.PositionChangedCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.baseflow.geolocator.location.LocationMapper;

/**
 * Adapts three callback interfaces onto one MethodChannel.Result callback; kind only matters in onError, and every
 * kind reports the same way there.
 */
public final class ResultForwarder implements OnCompleteListener, ErrorCallback, PositionChangedCallback {
    @Override
    public final void onError(ErrorCodes errorCode) {
        switch (this.kind) {
            case 3: {
                String detail = errorCode.toString();
                String message = errorCode.toDescription();
                // No details object is sent, only the code and the description.
                this.callback.error(detail, message, null);
                break;
            }
            default: {
                String detail = errorCode.toString();
                String message = errorCode.toDescription();
                this.callback.error(detail, message, null);
                break;
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        // getResult() is read only when isSuccessful() is true; otherwise null is forwarded.
        String token = task.isSuccessful() ? (String) task.getResult() : null;
        // A failed task is still reported through success with null, not through error, so the
        // Dart side has to treat null as a failure.
        this.callback.success(token);
    }

    @Override
    public final void onPositionChanged(Location location) {
        // The Location is turned into a map by LocationMapper, so it can cross the method channel.
        this.callback.success(LocationMapper.toHashMap(location));
    }

    public final int kind;
    public final MethodChannel.Result callback;

    /**
     * Note the argument order: callback comes first, then kind.
     */
    public ResultForwarder(MethodChannel.Result callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
