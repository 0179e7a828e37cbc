// Stand-in for a Play services Tasks Continuation: turns a finished task into the next result.
package q3;

public interface a_2 {
    Object k(n_2 task) throws Throwable;
}
