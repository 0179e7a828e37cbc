package app.channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;

import app.alerts.DeferredTask;
import app.alerts.ProgressReporter;
import app.alerts.StatusCallback;
import app.alerts.TaskRunner;
import app.alerts.TranscodeWatchdog;
import app.refs.BoolHolder;
import app.refs.LongHolder;
import messenger.ByteMessenger;
import transcoder.Transcoder;
import transcoder.TranscoderListener;

/**
 * The video channel under its second name; delegate is the channel that "progress" events are sent
 * on (this channel unless set otherwise).
 */
public class MethodChannelWrapper extends media.MethodChannelWrapper {
    public Object delegate = this;

    public MethodChannelWrapper(ByteMessenger messenger, String name) {
        super(messenger, name);
    }

    /** Sends method with arguments to the Dart side; reply (may be null) gets the answer. */
    public final void send(String method, Object arguments, MethodChannel.Result reply) {
        invokeMethod(method, arguments, reply);
    }

    /**
     * transcode (input, output paths): runs the transcoder on its worker, sends "progress" (percent)
     * and answers once through TaskRunner kind 0 on the handler: the output path (DeferredTask 1),
     * "transcode_failed" (DeferredTask 0), "cancelled" or, from the watchdog, "stalled". cancel
     * cancels the running transcode.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "transcode": {
                String input = (String) call.argument("input");
                File output = new File((String) call.argument("output"));
                // One flag and one clock shared by the answers, the progress reports and the watchdog
                BoolHolder done = new BoolHolder();
                LongHolder stamp = new LongHolder();
                stamp.value = System.currentTimeMillis();
                MethodChannelWrapper channel = this;
                activeJob = done;
                future = Transcoder.into(output.getPath()).addDataSource(input).setListener(new TranscoderListener() {
                    @Override
                    public void onTranscodeProgress(double progress) {
                        handler.post(new ProgressReporter(stamp, done, channel, progress));
                    }

                    @Override
                    public void onTranscodeCompleted(int successCode) {
                        handler.post(new TaskRunner(done, channel, new DeferredTask(1, result, output), 0));
                    }

                    @Override
                    public void onTranscodeCanceled() {
                        handler.post(new TaskRunner(done, channel, new StatusCallback(result, 0), 0));
                    }

                    @Override
                    public void onTranscodeFailed(Throwable exception) {
                        handler.post(new TaskRunner(done, channel, new DeferredTask(0, result, exception), 0));
                    }
                }).transcode();
                handler.postDelayed(new TranscodeWatchdog(done, stamp, this, output, result), 5000L);
                return;
            }
            case "cancel":
                if (activeJob != null && future != null) {
                    future.cancel(true);
                }
                result.success(null);
                return;
            default:
                result.notImplemented();
        }
    }
}
