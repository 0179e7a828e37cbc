// Stand-in for a Play services Tasks OnSuccessListener.
package q3;

public interface e_2 {
    void a(Object result);
}
