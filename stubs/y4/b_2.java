// Stand-in for a Firebase settings cache backed by a DataStore: c is the store.
package y4;

public class b_2 {
    public final o0.c0_2 c;

    public b_2(o0.c0_2 dataStore) {
        this.c = dataStore;
    }
}
