// Stand-in for a Play services Tasks OnCanceledListener.
package q3;

public interface b_2 {
    void c();
}
