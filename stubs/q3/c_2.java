// Stand-in for a Play services Tasks OnCompleteListener.
package q3;

public interface c_2 {
    void g(n_2 task);
}
