// Stand-in for Tink's KeyData.KeyMaterialType proto enum (shaded build); maps to the real one by name.
package q4;

import com.google.crypto.tink.proto.KeyData;

public enum u1_2 {
    UNKNOWN_KEYMATERIAL,
    SYMMETRIC,
    ASYMMETRIC_PRIVATE,
    ASYMMETRIC_PUBLIC,
    REMOTE;

    public KeyData.KeyMaterialType toProto() {
        return KeyData.KeyMaterialType.valueOf(name());
    }
}
