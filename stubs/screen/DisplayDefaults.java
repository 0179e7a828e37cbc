// Stand-in for androidx.window's window metrics calculator companion (a singleton).
package screen;

public final class DisplayDefaults {
    public static final DisplayDefaults INSTANCE = new DisplayDefaults();

    private DisplayDefaults() {
    }
}
