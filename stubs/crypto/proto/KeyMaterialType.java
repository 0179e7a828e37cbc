// Stand-in for Tink's KeyData.KeyMaterialType proto enum as the shaded-protobuf build has it; maps
// to the real com.google.crypto.tink.proto.KeyData.KeyMaterialType by name.
package crypto.proto;


public enum KeyMaterialType {
    UNKNOWN_KEYMATERIAL,
    SYMMETRIC,
    ASYMMETRIC_PRIVATE,
    ASYMMETRIC_PUBLIC,
    REMOTE;

    public com.google.crypto.tink.proto.KeyData.KeyMaterialType toProto() {
        return com.google.crypto.tink.proto.KeyData.KeyMaterialType.valueOf(name());
    }
}
