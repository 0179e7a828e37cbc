// Stand-in for a Play services TaskCompletionSource under a second name.
package tasks;

public class TaskCompletionSource extends TaskSource {
}
