// Stand-in for androidx.window's inset type mask: status bars, navigation bars, caption bar and
// display cutout (the WindowInsets.Type bits).
package screen;

public final class DisplayFlags {
    public static final int FLAGS = 1 | 2 | 4 | 128;

    private DisplayFlags() {
    }
}
