// Stand-in for a Play services TaskCompletionSource under its short field name: a is its task.
package tasks;

public class TaskCompletionSource extends TaskSource {
    public final Task a = task;
}
