// Stand-in for Tink's ChaCha20Poly1305Key: parameters (c), key bytes (d) and output prefix (e).
package d4;

public final class u_2 extends t9.l_2 {
    public final c_2 c;
    public final s4.SecretBytes d;
    public final s4.a_2 e;

    public u_2(c_2 parameters, s4.SecretBytes keyBytes, s4.a_2 outputPrefix) {
        this.c = parameters;
        this.d = keyBytes;
        this.e = outputPrefix;
    }
}
