// Stand-in for a Play services Tasks OnFailureListener.
package q3;

public interface d_2 {
    void b(Exception exception);
}
