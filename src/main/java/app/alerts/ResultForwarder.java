package app.alerts;

import android.location.Location;

import util.FileDescriptorCloser;

/**
 * Adapts three callback interfaces onto one a6.n_2 callback; kind only matters in b, and every
 * kind reports the same way there.
 */
public final class ResultForwarder implements q3.c_2, x1.a_2, y1.q_2 {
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
    public final void g(q3.n_2 option) {
        // h() is read only when j() is true; otherwise null is forwarded.
        String container = option.j() ? (String) option.h() : null;
        this.callback.b(container);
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
