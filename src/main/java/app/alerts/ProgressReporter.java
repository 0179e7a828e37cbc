/*
 * Sends one progress step over a method channel as a whole percentage unless a shared cancelled
 * flag is set; the cast truncates, so a fraction of 0.457 is sent as 45.
 */
package app.alerts;

import app.channel.MethodChannelWrapper;
import app.refs.BoolHolder;
import app.refs.LongHolder;

public final class ProgressReporter implements Runnable {

    public final LongHolder stamp;
    public final BoolHolder state;
    public final MethodChannelWrapper sink;
    public final double fraction;

    public ProgressReporter(LongHolder stamp, BoolHolder state, MethodChannelWrapper sink, double fraction) {
        this.stamp = stamp;
        this.state = state;
        this.sink = sink;
        this.fraction = fraction;
    }

    @Override
    public final void run() {
        // The timestamp is refreshed before the cancel check, so it moves even when nothing is
        // sent.
        this.stamp.value = System.currentTimeMillis();
        BoolHolder cancelled = this.state;
        if (cancelled.value) {
            return;
        }
        ((MethodChannelWrapper) this.sink.delegate).send("progress", (int) (this.fraction * 100), null);
    }
}
