// Stand-in for Tink's internal LegacyProtoKey in the shaded-protobuf build: a key known only by its
// proto serialization.
package crypto.keys;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;

import java.security.GeneralSecurityException;

public final class LegacyProtoKey extends Key {
    public final ProtoKeySerialization serialization;

    public LegacyProtoKey(ProtoKeySerialization serialization) {
        this.serialization = serialization;
    }

    /** Checks that a serialization is there to build the key's primitive from. */
    public static ProtoKeySerialization requireSerialization(ProtoKeySerialization serialization)
            throws GeneralSecurityException {
        if (serialization == null) {
            throw new GeneralSecurityException("No key serialization");
        }
        return serialization;
    }

    /** Not known from the serialization alone; nothing here asks for it. */
    @Override
    public Parameters getParameters() {
        throw new UnsupportedOperationException("LegacyProtoKey parameters are not known");
    }

    @Override
    public Integer getIdRequirementOrNull() {
        return serialization.idRequirement;
    }

    @Override
    public boolean equalsKey(Key other) {
        return other == this;
    }
}
