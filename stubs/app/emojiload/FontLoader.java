// Stand-in for EmojiCompat's font metadata loader: loads on its executor (or the calling thread)
// and reports to the handler; subclasses say how the font is fetched.
package app.emojiload;

import java.util.concurrent.Executor;

public abstract class FontLoader {
    public final Object lock = new Object();
    public Executor executor;

    /** Fetches the font; runs on the executor. */
    protected abstract Object loadFont() throws Exception;

    public void load(final LoadHandler handler) {
        Executor target;
        synchronized (lock) {
            target = executor;
        }
        Runnable work = new Runnable() {
            @Override
            public void run() {
                Object font;
                try {
                    font = loadFont();
                } catch (Throwable t) {
                    handler.onFailed(t);
                    return;
                }
                handler.onLoaded(font);
            }
        };
        if (target != null) {
            target.execute(work);
        } else {
            work.run();
        }
    }
}
