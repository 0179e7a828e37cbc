// Stand-in for Tink's internal ProtoKeySerialization in the shaded-protobuf build: type URL,
// serialized key, key material type, output prefix type and id requirement.
package crypto.keys;

import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;

import crypto.proto.KeyMaterialType;
import crypto.proto.OutputPrefixType;

public final class ProtoKeySerialization implements Serialization {
    public final String typeUrl;
    public final ByteString value;
    public final KeyMaterialType keyMaterialType;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    private ProtoKeySerialization(String typeUrl, ByteString value, KeyMaterialType keyMaterialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    /** A serialization; RAW keys must have no id requirement and all others one. */
    public static ProtoKeySerialization create(String typeUrl, ByteString value, KeyMaterialType keyMaterialType, OutputPrefixType outputPrefixType,
            Integer idRequirement) throws GeneralSecurityException {
        if (outputPrefixType == OutputPrefixType.RAW) {
            if (idRequirement != null) {
                throw new GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.");
            }
        } else if (idRequirement == null) {
            throw new GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.");
        }
        return new ProtoKeySerialization(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}
