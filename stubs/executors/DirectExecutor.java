// Stand-in for a library's direct executor: runs each task on the calling thread.
package executors;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
