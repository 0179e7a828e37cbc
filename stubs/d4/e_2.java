// Stand-in for Tink's AesCtrHmacAeadKey: parameters (c), AES key (d), HMAC key (e) and output
// prefix (f).
package d4;

public final class e_2 extends t9.l_2 {
    public final k_2 c;
    public final s4.SecretBytes d;
    public final s4.SecretBytes e;
    public final s4.a_2 f;

    public e_2(k_2 parameters, s4.SecretBytes aesKey, s4.SecretBytes hmacKey, s4.a_2 outputPrefix) {
        this.c = parameters;
        this.d = aesKey;
        this.e = hmacKey;
        this.f = outputPrefix;
    }
}
