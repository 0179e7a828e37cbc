// Stand-in for a one-shot completion signal (a latch opened by complete()).
package events;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Completion {
    private final CountDownLatch latch = new CountDownLatch(1);

    public void complete() {
        latch.countDown();
    }

    public boolean isComplete() {
        return latch.getCount() == 0;
    }

    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return latch.await(timeout, unit);
    }
}
