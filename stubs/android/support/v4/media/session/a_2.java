// Stand-in for a bundled helper class of small static routines (its short name comes from the
// build).
package android.support.v4.media.session;

public final class a_2 {
    private a_2() {
    }

    /**
     * Tink's TinkProtoParametersFormat.serialize: the serialized key template of AEAD parameters,
     * written by the real Tink serializer.
     */
    public static byte[] Q(com.google.crypto.tink.Parameters parameters) throws java.security.GeneralSecurityException {
        if (!(parameters instanceof com.google.crypto.tink.aead.AeadParameters)) {
            throw new java.security.GeneralSecurityException("Cannot serialize parameters " + parameters);
        }
        com.google.crypto.tink.aead.AeadConfig.register();
        return com.google.crypto.tink.TinkProtoParametersFormat.serialize(parameters);
    }
}
