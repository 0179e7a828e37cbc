/*
 * Enumerates the two camera lens directions; ValueCodec writes each constant's integer raw value
 * under tag 129 and matches it when decoding.
 */
package codec;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CameraLensDirection {
    REAR(0),
    FRONT(1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final CameraLensDirectionCompanion Companion = new CameraLensDirectionCompanion();
    private final int raw;

    private CameraLensDirection(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
