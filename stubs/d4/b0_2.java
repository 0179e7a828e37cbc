// Stand-in for Tink's LegacyKmsAeadParameters: the key URI (a) and variant (b).
package d4;

import java.util.Objects;

public final class b0_2 extends c4.j {
    public final String a;
    public final j b;

    public b0_2(String keyUri, j variant) {
        this.a = keyUri;
        this.b = variant;
    }

    public boolean hasIdRequirement() {
        return b != j.NO_PREFIX;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b0_2 && a.equals(((b0_2) o).a) && b == ((b0_2) o).b;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return "LegacyKmsAead Parameters (keyUri: " + a + ", variant: " + b + ")";
    }
}
