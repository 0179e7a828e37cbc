// Stand-in for Tink's AesEaxKey: parameters (c), key bytes (d) and output prefix (e).
package d4;

public final class l_2 extends t9.l_2 {
    public final n_2 c;
    public final s4.SecretBytes d;
    public final s4.a_2 e;

    public l_2(n_2 parameters, s4.SecretBytes keyBytes, s4.a_2 outputPrefix) {
        this.c = parameters;
        this.d = keyBytes;
        this.e = outputPrefix;
    }
}
