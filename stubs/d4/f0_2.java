// Stand-in for Tink's LegacyKmsEnvelopeAeadParameters: variant (a), KEK URI (b), the DEK type URL
// the DEK parsing follows (c) and the DEK parameters for new keys (d).
package d4;

import java.util.Objects;

public final class f0_2 extends c4.j {
    public final j a;
    public final String b;
    public final String c;
    public final c_2 d;

    public f0_2(j variant, String kekUri, String dekTypeUrl, c_2 dekParameters) {
        this.a = variant;
        this.b = kekUri;
        this.c = dekTypeUrl;
        this.d = dekParameters;
    }

    public boolean hasIdRequirement() {
        return a != j.NO_PREFIX;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof f0_2)) {
            return false;
        }
        f0_2 other = (f0_2) o;
        return a == other.a && b.equals(other.b) && Objects.equals(c, other.c) && d.equals(other.d);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c, d);
    }
}
