/*
 * Enumerates image and video media types; ValueCodec writes each constant's integer raw value
 * under tag 131 and matches it when decoding.
 */
package codec;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaType {
    IMAGE(0),
    VIDEO(1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final MediaTypeCompanion Companion = new MediaTypeCompanion();
    private final int raw;

    private MediaType(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
