// Stand-in for a task registry: running tasks by owner, counted under registryLock.
package registry;

import app.task.DispatchTask;

import java.util.HashMap;

public final class TaskRegistry {
    private TaskRegistry() {}

    public static final HashMap<Owner, Object> TASK_REGISTRY = new HashMap<>();
    public static final Object registryLock = new Object();
    public static int activeTaskCount;

    /** Registers a task for owner; the returned runnable unregisters it when it ends. */
    public static Runnable track(Runnable task, Owner owner, Object observer) {
        synchronized (registryLock) {
            activeTaskCount++;
            TASK_REGISTRY.put(owner, observer);
        }
        return new DispatchTask(9, task, owner);
    }

    /** Callers hold registryLock. */
    public static void removeObserver(Owner owner) {
        TASK_REGISTRY.remove(owner);
    }
}
