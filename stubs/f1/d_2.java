// Stand-in for AndroidX's direct executor: runs each task on the calling thread.
package f1;

import java.util.concurrent.Executor;

public class d_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
