// Stand-in for Tink's ProtoKeySerialization: type URL (h), serialized key (j), key material type
// (k), output prefix type (l) and id requirement (m).
package l4;

import com.google.crypto.tink.shaded.protobuf.h_2;

import java.security.GeneralSecurityException;

import q4.u1_2;
import q4.y2_2;

public final class g0_2 implements j0_2 {
    public final String h;
    public final h_2 j;
    public final u1_2 k;
    public final y2_2 l;
    public final Integer m;

    private g0_2(String typeUrl, h_2 value, u1_2 keyMaterialType, y2_2 outputPrefixType, Integer idRequirement) {
        this.h = typeUrl;
        this.j = value;
        this.k = keyMaterialType;
        this.l = outputPrefixType;
        this.m = idRequirement;
    }

    /** A serialization; RAW keys must have no id requirement and all others one. */
    public static g0_2 a(String typeUrl, h_2 value, u1_2 keyMaterialType, y2_2 outputPrefixType,
            Integer idRequirement) throws GeneralSecurityException {
        if (outputPrefixType == y2_2.RAW) {
            if (idRequirement != null) {
                throw new GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.");
            }
        } else if (idRequirement == null) {
            throw new GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.");
        }
        return new g0_2(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}
