package codec;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.it_nomads.fluttersecurestorage.ciphers.KeyCipher;
import com.it_nomads.fluttersecurestorage.ciphers.KeyCipherFunction;
import com.it_nomads.fluttersecurestorage.ciphers.StorageCipher;
import com.it_nomads.fluttersecurestorage.ciphers.StorageCipherFunction;
import com.it_nomads.fluttersecurestorage.ciphers.StorageCipherOfKind10;
import com.it_nomads.fluttersecurestorage.ciphers.StorageCipherOfKind11;
import com.it_nomads.fluttersecurestorage.ciphers.StorageCipherOfOtherKinds;

import q4.o2_2;
import q4.r2_2;
import q4.u1_2;
import q4.u2_2;
import q4.x2_2;
import q4.y1_2;
import q4.y2_2;
import q4.z1_2;

// Shared implementation of several key serializers, parsers, primitive and cipher factories; kind selects the one in use.
public final class TinkKeyHandler implements StorageCipherFunction, KeyCipherFunction, l4.b0_2, l4.w, l4.u_2, l4.f_2, l4.d_2 {
    /**
     * Each method serves only certain kinds and treats every other kind as its default branch, so
     * a mismatched kind usually surfaces as a ClassCastException.
     */
    public final int kind;

    public TinkKeyHandler(int i) {
        this.kind = i;
    }

    public static void throwClassCastError() {
        throw new ClassCastException();
    }

    public static void throwNullSubfield(int i, Object obj) {
        throw new IllegalStateException("Source subfield " + i + " is present but null: " + obj);
    }

    public static void throwReservedKey(Object obj) {
        throw new SecurityException(obj + " is a reserved key for the encryption keyset.");
    }

    /**
     * Throws the checked GeneralSecurityException through sneakyThrow, so callers need not declare
     * it.
     */
    public static void throwGeneralSecurity(String str) {
        // The checked exception is thrown without being declared.
        throw TinkKeyHandler.<RuntimeException>sneakyThrow(new GeneralSecurityException(str));
    }

    public static void throwRuntime(String str, Object obj) {
        throw new RuntimeException(str + obj);
    }

    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalArgumentException(str + obj + obj2 + obj3 + obj4);
    }

    public static void throwSecurityWithCause(String str, Object obj, Throwable th) {
        throw new SecurityException(str + obj, th);
    }

    public static void throwIllegalArgumentWithValue(String str, Object obj) {
        throw new IllegalArgumentException(str + obj);
    }

    public static void throwGeneralSecurityWithValue(String str, Object obj) throws GeneralSecurityException {
        throw new GeneralSecurityException(str + obj);
    }

    public static void throwIllegalState(String str, Object obj) {
        throw new IllegalStateException((str + obj).toString());
    }

    /**
     * Kind 23 builds a KmsAeadKey template from the key URI and output variant; any other kind
     * builds a KmsEnvelopeAeadKey template.
     */
    @Override
    public l4.h0_2 a(c4.j parameters) throws GeneralSecurityException {
        switch (this.kind) {
            case 23: {
                d4.b0_2 kmsParameters = (d4.b0_2) parameters;
                y1_2 builder = z1_2.G();
                builder.i("type.googleapis.com/google.crypto.tink.KmsAeadKey");
                com.google.crypto.tink.shaded.protobuf.v_2 formatBuilder = r2_2.C();
                String keyUri = kmsParameters.a;
                formatBuilder.e();
                r2_2.z((r2_2) formatBuilder.i, keyUri);
                builder.j(((r2_2) formatBuilder.b()).f());
                builder.h(d4.d0_2.a(kmsParameters.b));
                return l4.h0_2.i((z1_2) builder.b());
            }
            default: {
                d4.f0_2 envelopeParameters = (d4.f0_2) parameters;
                y1_2 builder = z1_2.G();
                builder.i("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
                builder.j(d4.i0_2.b(envelopeParameters).f());
                builder.h(d4.i0_2.c(envelopeParameters.a));
                return l4.h0_2.i((z1_2) builder.b());
            }
        }
    }

    @Override
    public t9.l_2 b(l4.j0_2 serialization) throws GeneralSecurityException {
        l4.g0_2 keySerialization = (l4.g0_2) serialization;
        // Only KmsAeadKey is parsed here, whatever the kind.
        if (keySerialization.h.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            try {
                o2_2 protoKey = o2_2.D(keySerialization.j, com.google.crypto.tink.shaded.protobuf.n_2.a());
                // Only version 0 keys are accepted; other versions fail before the URI is read.
                if (protoKey.B() != 0) {
                    throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + protoKey);
                }
                String keyUri = protoKey.A().B();
                d4.j variant = d4.d0_2.b(keySerialization.l);
                return d4.a0_2.E(new d4.b0_2(keyUri, variant), keySerialization.m);
            } catch (com.google.crypto.tink.shaded.protobuf.f0_2 e) {
                throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
            }
        }
        // If this call returns, the method returns null.
        t5.b_2.l("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
        return null;
    }

    /**
     * Kinds 10 and 11 pick their own cipher classes; any other kind falls through to the last one.
     */
    @Override
    public StorageCipher apply(Context context, KeyCipher keyCipher) throws Exception {
        int i = this.kind;
        if (i == 10) {
            return new StorageCipherOfKind10(context, keyCipher);
        } else if (i == 11) {
            return new StorageCipherOfKind11(context, keyCipher);
        } else {
            return new StorageCipherOfOtherKinds(context, keyCipher);
        }
    }

    @Override
    public c4.j e(l4.h0_2 serialization) throws GeneralSecurityException {
        switch (this.kind) {
            case 24: {
                z1_2 template = (z1_2) serialization.j;
                d4.b0_2 kmsParameters;
                if (template.E().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    r2_2 format;
                    try {
                        format = r2_2.D(template.F(), com.google.crypto.tink.shaded.protobuf.n_2.a());
                    } catch (com.google.crypto.tink.shaded.protobuf.f0_2 e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                    }
                    String keyUri = format.B();
                    d4.j variant = d4.d0_2.b(template.D());
                    kmsParameters = new d4.b0_2(keyUri, variant);
                } else {
                    // The helper always throws, so the null assignment only satisfies definite
                    // assignment and is never returned.
                    throwIllegalArgumentWithValue("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ", template.E());
                    kmsParameters = null;
                }
                return kmsParameters;
            }
            default: {
                z1_2 template = (z1_2) serialization.j;
                d4.f0_2 envelopeParameters;
                if (template.E().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    x2_2 format;
                    try {
                        format = x2_2.F(template.F(), com.google.crypto.tink.shaded.protobuf.n_2.a());
                    } catch (com.google.crypto.tink.shaded.protobuf.f0_2 e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                    }
                    envelopeParameters = d4.i0_2.a(format, template.D());
                } else {
                    throwIllegalArgumentWithValue("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ", template.E());
                    envelopeParameters = null;
                }
                return envelopeParameters;
            }
        }
    }

    @Override
    public Object f(t9.l_2 key) throws GeneralSecurityException {
        Object result = null;
        switch (this.kind) {
            // Kind 15 wraps the primitive built from the key data with an output prefix chosen by
            // its prefix type.
            case 15: {
                l4.g0_2 keyData = ((l4.j) key).c;
                l4.j.E(keyData);
                Integer idRequirement = keyData.m;
                c4.a_2 primitive = (c4.a_2) l4.b_2.d.a(c4.a_2.class, keyData.h).a(keyData.j);
                y2_2 outputPrefixType = keyData.l;
                byte[] prefix;
                switch (outputPrefixType) {
                    case RAW:
                        prefix = l4.s_2.a.b();
                        break;
                    case LEGACY:
                    // LEGACY and CRUNCHY share one prefix form; TINK uses another, and both are
                    // built from the id requirement.
                    case CRUNCHY:
                        prefix = l4.s_2.a(idRequirement).b();
                        break;
                    case TINK:
                        prefix = l4.s_2.b(idRequirement).b();
                        break;
                    default:
                        // The helper always throws, so this return is never reached.
                        throwGeneralSecurityWithValue("unknown output prefix type ", outputPrefixType);
                        return result;
                }
                result = new e4.t_2(primitive, prefix);
                return result;
            }
            case 16: {
                d4.e_2 aesCtrHmacKey = (d4.e_2) key;
                // Field reads make sure these classes are initialized first.
                Object cipherState = r4.a_2.d;
                byte[] aesKey = ((s4.a_2) aesCtrHmacKey.d.h).b();
                d4.k_2 parameters = aesCtrHmacKey.c;
                int ivSize = parameters.c;
                r4.a_2 cipher = new r4.a_2(aesKey, ivSize);
                Object macState = r4.l_2.l;
                // The hash name is appended to HMAC, so a value of SHA256 gives HMACSHA256; the
                // key spec itself is labelled just HMAC.
                String algorithm = "HMAC" + parameters.f;
                byte[] hmacKey = ((s4.a_2) aesCtrHmacKey.e.h).b();
                SecretKeySpec spec = new SecretKeySpec(hmacKey, "HMAC");
                r4.l_2 mac = new r4.l_2(algorithm, spec);
                // The same tag size goes both to the MAC wrapper and to the final AEAD.
                int tagSize = parameters.d;
                r4.m_2 prfMac = new r4.m_2(mac, tagSize);
                byte[] prefix = aesCtrHmacKey.f.b();
                return new r4.g_2(cipher, prfMac, tagSize, prefix);
            }
            case 17: {
                d4.l_2 aesEaxKey = (d4.l_2) key;
                // AES-EAX is refused when this check fails, which the message ties to FIPS mode;
                // otherwise the tag size must be exactly 16.
                if (r4.b_2.e.a()) {
                    d4.n_2 parameters = aesEaxKey.c;
                    if (parameters.c != 16) {
                        throw new GeneralSecurityException("AesEaxJce only supports 16 byte tag size, not " + parameters.c);
                    }
                    result = new r4.b_2(parameters.b, ((s4.a_2) aesEaxKey.d.h).b(), aesEaxKey.e.b());
                    return result;
                }
                throwGeneralSecurity("Can not use AES-EAX in FIPS-mode.");
                return result;
            }
            case 18: {
                d4.o_2 aesGcmKey = (d4.o_2) key;
                // Field read makes sure the class is initialized first.
                h4.c_2 gcmState = r4.c_2.c;
                d4.q_2 parameters = aesGcmKey.c;
                // IV size is checked before tag size, so a key with both wrong reports only the IV
                // size.
                if (parameters.b == 12) {
                    int tagSize = parameters.c;
                    if (tagSize == 16) {
                        return new r4.c_2(((s4.a_2) aesGcmKey.d.h).b(), aesGcmKey.e);
                    }
                    throw new GeneralSecurityException("Expected tag Size 16, got " + tagSize);
                }
                throw new GeneralSecurityException("Expected IV Size 12, got " + parameters.b);
            }
            case 19: {
                d4.r_2 aesGcmSivKey = (d4.r_2) key;
                e4.e_2 sivState = f4.a_2.a;
                e4.z_2 cipherSupplier = new e4.z_2(4);
                byte[] sivData = e4.i_2.d;
                // If the supplied cipher fails this check, the next call runs, and the method
                // returns null if that call does not throw.
                if (e4.i_2.c(e4.z_2.d())) {
                    result = new e4.i_2(((s4.a_2) aesGcmSivKey.d.h).b(), aesGcmSivKey.e.b(), cipherSupplier);
                    return result;
                }
                t5.b_2.p("Cipher does not implement AES GCM SIV.");
                return result;
            }
            case 20: {
                d4.u_2 chaChaKey = (d4.u_2) key;
                try {
                    // This first call only probes for a usable cipher; on GeneralSecurityException
                    // the key falls back to the other implementation with the same key bytes and
                    // prefix. The call is repeated below to get the provider.
                    e4.l_2.c();
                } catch (GeneralSecurityException unused) {
                    byte[] keyBytes = ((s4.a_2) chaChaKey.d.h).b();
                    byte[] prefix = chaChaKey.e.b();
                    return new e4.t_2(2, keyBytes, prefix);
                }
                Cipher cipher = e4.l_2.c();
                byte[] keyBytes = ((s4.a_2) chaChaKey.d.h).b();
                byte[] prefix = chaChaKey.e.b();
                Provider provider = cipher.getProvider();
                return new e4.l_2(keyBytes, prefix, provider);
            }
            case 21: {
                // Kind 21 pairs the remote object found for the key URI with the key's output
                // prefix.
                d4.a0_2 kmsKey = (d4.a0_2) key;
                c4.h_2.a(kmsKey.c.a);
                k4.b_2 remote = k4.c_2.b(kmsKey.c.a);
                byte[] prefix = kmsKey.d.b();
                return new e4.t_2(remote, prefix);
            }
            default: {
                d4.e0_2 envelopeKey = (d4.e0_2) key;
                d4.f0_2 parameters = envelopeKey.c;
                String keyUri = parameters.b;
                d4.c_2 dekParameters = parameters.d;
                c4.h_2.a(keyUri);
                k4.b_2 remote = k4.c_2.b(keyUri);
                // Field read makes sure the class is initialized first.
                byte[] envelopeData = d4.y_2.d;
                z1_2 dekTemplate;
                try {
                    // This branch never runs; it only gives the try block a throw of the caught
                    // type, so the catch below stays valid.
                    if (false) {
                        throw (com.google.crypto.tink.shaded.protobuf.f0_2) null;
                    }
                    // The data-encryption key template comes from the nested DEK parameters, not
                    // from the envelope key itself.
                    dekTemplate = z1_2.I(android.support.v4.media.session.a_2.Q(dekParameters),
                            com.google.crypto.tink.shaded.protobuf.n_2.a());
                } catch (com.google.crypto.tink.shaded.protobuf.f0_2 e) {
                    throw new GeneralSecurityException(e);
                }
                d4.y_2 envelope = new d4.y_2(dekTemplate, remote);
                byte[] prefix = envelopeKey.d.b();
                return new e4.t_2(envelope, prefix);
            }
        }
    }

    /**
     * Kind 25 serializes a KmsAeadKey; any other kind serializes a KmsEnvelopeAeadKey. Both mark
     * the key material REMOTE and pass the id requirement through.
     */
    @Override
    public l4.g0_2 g(t9.l_2 key) throws GeneralSecurityException {
        switch (this.kind) {
            case 25: {
                d4.a0_2 kmsKey = (d4.a0_2) key;
                com.google.crypto.tink.shaded.protobuf.v_2 keyBuilder = o2_2.C();
                com.google.crypto.tink.shaded.protobuf.v_2 formatBuilder = r2_2.C();
                String keyUri = kmsKey.c.a;
                formatBuilder.e();
                r2_2.z((r2_2) formatBuilder.i, keyUri);
                r2_2 format = (r2_2) formatBuilder.b();
                keyBuilder.e();
                o2_2.z((o2_2) keyBuilder.i, format);
                return l4.g0_2.a("type.googleapis.com/google.crypto.tink.KmsAeadKey", ((o2_2) keyBuilder.b()).f(),
                        u1_2.REMOTE, d4.d0_2.a(kmsKey.c.b), kmsKey.e);
            }
            default: {
                d4.e0_2 envelopeKey = (d4.e0_2) key;
                com.google.crypto.tink.shaded.protobuf.v_2 keyBuilder = u2_2.C();
                x2_2 format = d4.i0_2.b(envelopeKey.c);
                keyBuilder.e();
                u2_2.z((u2_2) keyBuilder.i, format);
                return l4.g0_2.a("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", ((u2_2) keyBuilder.b()).f(),
                        u1_2.REMOTE, d4.i0_2.c(envelopeKey.c.a), envelopeKey.e);
            }
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased at run time, so
     * the original checked exception propagates unchanged. The return type only lets callers write
     * throw; the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
