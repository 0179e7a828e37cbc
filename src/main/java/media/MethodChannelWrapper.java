package media;

import io.flutter.plugin.common.MethodChannel;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;

import messenger.ByteMessenger;

/**
 * The garrinor/video channel's handler state: the handler its watchdog and replies run on, the
 * running transcode's future, and the job in progress (null once it has settled).
 */
public class MethodChannelWrapper extends MethodChannel {
    public Handler handler = new Handler(Looper.getMainLooper());
    public Future<?> future;
    public Object activeJob;

    public MethodChannelWrapper(ByteMessenger messenger, String name) {
        super(messenger, name);
    }
}
