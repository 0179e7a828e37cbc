package app.alerts;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import util.FileDescriptorCloser;

/**
 * Adapts three callback interfaces onto one a6.n_2 callback; kind only matters in b, and every
 * kind reports the same way there.
 */
public final class ResultForwarder implements OnCompleteListener, x1.a_2, y1.q_2 {
    @Override
    public final void b(x1.c_2 result) {
        switch (this.kind) {
            case 3: {
                String detail = result.toString();
                String message = result.a();
                this.callback.c(detail, message, null);
                break;
            }
            default: {
                String detail = result.toString();
                String message = result.a();
                this.callback.c(detail, message, null);
                break;
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        // getResult() is read only when isSuccessful() is true; otherwise null is forwarded.
        String token = task.isSuccessful() ? (String) task.getResult() : null;
        this.callback.b(token);
    }

    @Override
    public final void a(Location location) {
        this.callback.b(FileDescriptorCloser.toMap(location));
    }

    public final int kind;
    public final a6.n_2 callback;

    public ResultForwarder(a6.n_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
