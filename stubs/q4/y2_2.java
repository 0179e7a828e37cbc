// Stand-in for Tink's OutputPrefixType proto enum (shaded build); maps to the real one by name.
package q4;

import com.google.crypto.tink.proto.OutputPrefixType;

public enum y2_2 {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY;

    public OutputPrefixType toProto() {
        return OutputPrefixType.valueOf(name());
    }

    public static y2_2 fromProto(OutputPrefixType type) {
        return type == OutputPrefixType.UNRECOGNIZED ? UNKNOWN_PREFIX : valueOf(type.name());
    }
}
