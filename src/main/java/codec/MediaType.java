package codec;

/**
 * Raw values are what ValueCodec writes and matches; keep them stable.
 */
public enum MediaType {
    IMAGE(0),
    VIDEO(1);

    private static final m8.a_2 $ENTRIES = new m8.b_2(values());
    public static final MediaTypeCompanion Companion = new MediaTypeCompanion();
    private final int raw;

    private MediaType(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
