// Stand-in for a DataStore preferences store description: its name gives the file name.
package app.storage;

public class StoreSpec {
    public final String name;

    public StoreSpec(String name) {
        this.name = name;
    }
}
