/*
 * Watches a running transcode and cancels it if it stalls. It reruns every 5 seconds on the
 * wrapper's handler until state.value is true. It cancels once clock.value is more than 20 seconds
 * old: it cancels the future, deletes the output file and posts a TaskRunner carrying a kind 1
 * StatusCallback for the result.
 */
package app.alerts;

import io.flutter.plugin.common.MethodChannel;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.concurrent.Future;

import app.refs.BoolHolder;
import app.refs.LongHolder;

import media.MethodChannelWrapper;

public final class TranscodeWatchdog implements Runnable {
    @Override
    public final void run() {
        MethodChannelWrapper wrapper = this.transcoder;
        // The wrapper keeps its handler and future as plain objects, so they are cast here.
        Handler handler = (Handler) wrapper.handler;
        BoolHolder state = this.state;
        // True state ends the loop, since this run does not repost.
        if (state.value) {
            return;
        }
        // cancel once the recorded time is more than 20 seconds old, otherwise check again in 5 seconds
        if (System.currentTimeMillis() - this.clock.value > 20000) {
            Log.e("ShopVideo", "transcode stalled, cancelling");
            Future future = (Future) wrapper.future;
            if (future != null) {
                // true lets the running transcode thread be interrupted.
                future.cancel(true);
            }
            // The result of delete is ignored, so a file that cannot be removed stays on disk.
            this.outputFile.delete();
            final StatusCallback cancelledCallback = new StatusCallback(this.callback, 1);
            // The cancellation report is posted rather than run directly, so it runs on the
            // handler's thread.
            handler.post(new TaskRunner(state, wrapper, cancelledCallback, 0));
            return;
        }
        handler.postDelayed(this, 5000L);
    }

    public final BoolHolder state;
    public final LongHolder clock;
    public final MethodChannelWrapper transcoder;
    public final File outputFile;
    public final MethodChannel.Result callback;

    public TranscodeWatchdog(BoolHolder state, LongHolder clock, MethodChannelWrapper transcoder, File outputFile, MethodChannel.Result callback) {
        this.state = state;
        this.clock = clock;
        this.transcoder = transcoder;
        this.outputFile = outputFile;
        this.callback = callback;
    }
}
