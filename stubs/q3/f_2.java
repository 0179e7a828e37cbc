// Stand-in for Play services' RuntimeExecutionException: a task's failure rethrown unchecked.
package q3;

public class f_2 extends RuntimeException {
    public f_2(Throwable cause) {
        super(cause);
    }
}
