// Stand-in for EmojiCompat's background default loader: finds the emoji font config on a worker
// thread (TaskRunner kind 13) and hands the result to the callback.
package app.emoji;

import android.content.Context;

import app.alerts.TaskRunner;
import app.device.LoaderCallback;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EmojiLoader {
    public final Context context;

    public EmojiLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load(LoaderCallback callback) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        executor.execute(new TaskRunner(this, callback, executor, 13));
    }
}
