// Stand-in for a Firebase datatransport scheduler piece: e is its event store.
package n2;

public class j {
    public final o2.g_2 e;

    public j(o2.g_2 eventStore) {
        this.e = eventStore;
    }
}
