// Stand-in for Tink's OutputPrefixType proto enum as the shaded-protobuf build has it; maps to the
// real com.google.crypto.tink.proto.OutputPrefixType by name.
package crypto.proto;


public enum OutputPrefixType {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY;

    public com.google.crypto.tink.proto.OutputPrefixType toProto() {
        return com.google.crypto.tink.proto.OutputPrefixType.valueOf(name());
    }

    public static OutputPrefixType fromProto(com.google.crypto.tink.proto.OutputPrefixType type) {
        return type == com.google.crypto.tink.proto.OutputPrefixType.UNRECOGNIZED ? UNKNOWN_PREFIX : valueOf(type.name());
    }
}
