// Stand-in for Tink's OutputPrefixUtil: the empty prefix (a), the legacy/crunchy prefix (a(id)) and
// the TINK prefix (b(id)), from the real com.google.crypto.tink.internal.OutputPrefixUtil.
package l4;

import com.google.crypto.tink.internal.OutputPrefixUtil;

public final class s_2 {
    public static final s4.a_2 a = new s4.a_2(OutputPrefixUtil.EMPTY_PREFIX);

    private s_2() {}

    public static s4.a_2 a(Integer idRequirement) {
        return new s4.a_2(OutputPrefixUtil.getLegacyOutputPrefix(idRequirement));
    }

    public static s4.a_2 b(Integer idRequirement) {
        return new s4.a_2(OutputPrefixUtil.getTinkOutputPrefix(idRequirement));
    }
}
