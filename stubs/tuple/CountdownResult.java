// Stand-in for a library pair value under another name: the pair f8.c_2.
package tuple;

public final class CountdownResult extends f8.c_2 {
    public CountdownResult(Object first, Object second) {
        super(first, second);
    }
}
