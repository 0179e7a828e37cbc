// Stand-in for EmojiCompat's loader callback wrapper: forwards the outcome, then shuts the executor.
package app.emojiload;

import app.device.LoaderCallback;

import java.util.concurrent.ThreadPoolExecutor;

public class LoadHandler implements LoaderCallback {
    public final LoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public LoadHandler(LoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object result) {
        try {
            callback.onLoaded(result);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
