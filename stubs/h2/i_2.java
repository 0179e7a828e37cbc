// Stand-in for Firebase datatransport's TransportContext: a backend, its extras and a priority.
package h2;

import java.util.Arrays;
import java.util.Objects;

public class i_2 {
    public final String a;
    public final byte[] b;
    public final int c;

    public i_2(String backendName, byte[] extras, int priority) {
        this.a = backendName;
        this.b = extras;
        this.c = priority;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof i_2)) {
            return false;
        }
        i_2 other = (i_2) o;
        return a.equals(other.a) && Arrays.equals(b, other.b) && c == other.c;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, Arrays.hashCode(b), c);
    }

    @Override
    public String toString() {
        return "TransportContext(" + a + ", " + c + ")";
    }
}
