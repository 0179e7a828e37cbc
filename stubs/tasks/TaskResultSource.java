// Stand-in for a Play services TaskCompletionSource under another name (the same completion side
// as TaskSource).
package tasks;

public class TaskResultSource extends TaskSource {
}
