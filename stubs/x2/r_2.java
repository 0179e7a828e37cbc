// Stand-in for Play services' sign-in-required callback owner: j is the connection told about it.
package x2;

public class r_2 {
    public final j j;

    public r_2(j connection) {
        this.j = connection;
    }
}
