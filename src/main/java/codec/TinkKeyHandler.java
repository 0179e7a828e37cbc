/*
 * Implements several Tink and storage callbacks on one class, with the int kind set at
 * construction choosing which branch each callback runs. The parameter and key serializers turn
 * legacy KMS AEAD and KMS envelope AEAD objects into KeyTemplate and ProtoKeySerialization protos
 * under fixed type URLs, and the parsers turn them back. constructPrimitive turns a key of the
 * matching class into an AEAD carrying the key's output prefix, and apply builds a StorageCipher
 * from a context and a KeyCipher. Most methods switch on kind on their own and send any unlisted
 * kind to their last branch, so an instance built with the wrong kind fails at a cast. The static
 * throw helpers build exception messages by plain concatenation.
 */
package codec;

import android.content.Context;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.LegacyKmsAeadKey;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.AesCtrJceCipher;
import com.google.crypto.tink.subtle.PrfHmacJce;
import com.google.crypto.tink.subtle.PrfMac;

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

import crypto.aead.AesGcmSivCipherSupplier;
import crypto.aead.AesGcmSivSupport;
import crypto.aead.AesGcmSivThreadCipher;
import crypto.aead.EnvelopeAead;
import crypto.aead.LegacyFullAead;
import crypto.aead.PrefixedAesEaxJce;
import crypto.aead.PrefixedAesGcmJce;
import crypto.aead.PrefixedAesGcmSiv;
import crypto.aead.PrefixedChaCha20Poly1305Jce;
import crypto.aead.PrefixedEncryptThenAuthenticate;
import crypto.keys.AeadParametersFormat;
import crypto.keys.KeyManagerRegistry;
import crypto.keys.KeyParsingFunction;
import crypto.keys.KeySerializationFunction;
import crypto.keys.LegacyKmsAeadVariants;
import crypto.keys.LegacyKmsEnvelopeAeadFormats;
import crypto.keys.LegacyProtoKey;
import crypto.keys.ParametersParsingFunction;
import crypto.keys.ParametersSerializationFunction;
import crypto.keys.PrimitiveConstructionFunction;
import crypto.keys.ProtoKeySerialization;
import crypto.keys.ProtoParametersSerialization;
import crypto.keys.Serialization;
import crypto.proto.KeyMaterialType;
import crypto.proto.KeyTemplate;
import crypto.proto.KeyTemplateBuilder;
import crypto.proto.KmsAeadKey;
import crypto.proto.KmsAeadKeyFormat;
import crypto.proto.KmsEnvelopeAeadKey;
import crypto.proto.KmsEnvelopeAeadKeyFormat;
import crypto.proto.OutputPrefixType;

// Shared implementation of several key serializers, parsers, primitive and cipher factories; kind selects the one in use.
public final class TinkKeyHandler implements StorageCipherFunction, KeyCipherFunction, PrimitiveConstructionFunction,
        KeySerializationFunction, KeyParsingFunction, ParametersSerializationFunction, ParametersParsingFunction {
    /**
     * Branch selector: 23, 24 and 25 pick the KMS AEAD branch of serializeParameters,
     * parseParameters and serializeKey, and any other value picks their envelope branch. apply
     * maps 10 and 11 to their own ciphers, and constructPrimitive handles 15 to 21 and treats any
     * other value as an envelope key. parseKey does not read kind.
     */
    public final int kind;

    public TinkKeyHandler(int kind) {
        this.kind = kind;
    }

    public static void throwClassCastError() {
        throw new ClassCastException();
    }

    /**
     * Builds the message from the subfield index and the object; for example, i = 3 yields 'Source
     * subfield 3 is present but null: ' followed by obj's string form.
     */
    public static void throwNullSubfield(int i, Object obj) {
        throw new IllegalStateException("Source subfield " + i + " is present but null: " + obj);
    }

    /**
     * Rejects obj as a name reserved for the encryption keyset; the message is obj's string form
     * plus the fixed suffix.
     */
    public static void throwReservedKey(Object obj) {
        throw new SecurityException(obj + " is a reserved key for the encryption keyset.");
    }

    /**
     * Throws a checked GeneralSecurityException from a method that declares none. Because the
     * return type is void, callers such as constructPrimitive still write a return after the call,
     * and that return is never reached.
     */
    public static void throwGeneralSecurity(String str) {
        // The checked exception is thrown without being declared.
        throw TinkKeyHandler.<RuntimeException>sneakyThrow(new GeneralSecurityException(str));
    }

    public static void throwRuntime(String str, Object obj) {
        throw new RuntimeException(str + obj);
    }

    /**
     * All parts are joined with no separator, so ("size ", 1, 2, 3, 4) yields 'size 1234'; any
     * spacing has to be inside the values.
     */
    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalArgumentException(str + obj + obj2 + obj3 + obj4);
    }

    /**
     * Keeps th as the cause, so the original failure and its stack trace travel with the
     * SecurityException.
     */
    public static void throwSecurityWithCause(String str, Object obj, Throwable th) {
        throw new SecurityException(str + obj, th);
    }

    /**
     * parseParameters uses this to report an unexpected type URL, which is appended directly after
     * the message.
     */
    public static void throwIllegalArgumentWithValue(String str, Object obj) {
        throw new IllegalArgumentException(str + obj);
    }

    /**
     * Unlike throwGeneralSecurity, this declares the checked exception, so callers must themselves
     * throw GeneralSecurityException.
     */
    public static void throwGeneralSecurityWithValue(String str, Object obj) throws GeneralSecurityException {
        throw new GeneralSecurityException(str + obj);
    }

    public static void throwIllegalState(String str, Object obj) {
        throw new IllegalStateException((str + obj).toString());
    }

    /**
     * Kind 23 writes LegacyKmsAeadParameters as a KmsAeadKey template whose value is a
     * KmsAeadKeyFormat holding the key URI. Every other kind casts to
     * LegacyKmsEnvelopeAeadParameters, so passing the wrong parameters class fails with
     * ClassCastException.
     */
    @Override
    public ProtoParametersSerialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        switch (this.kind) {
            case 23: {
                LegacyKmsAeadParameters kmsParameters = (LegacyKmsAeadParameters) parameters;
                KeyTemplateBuilder builder = KeyTemplate.newBuilder();
                builder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
                GeneratedMessageLite.Builder formatBuilder = KmsAeadKeyFormat.newBuilder();
                String keyUri = kmsParameters.keyUri();
                // copyOnWrite must come before any direct write to formatBuilder.instance, so the
                // builder holds a mutable copy to set the key URI on.
                formatBuilder.copyOnWrite();
                KmsAeadKeyFormat.setKeyUri((KmsAeadKeyFormat) formatBuilder.instance, keyUri);
                builder.setValue(formatBuilder.build().toByteString());
                // The variant decides the output prefix type recorded in the template;
                // parseParameters maps it back with toVariant.
                builder.setOutputPrefixType(LegacyKmsAeadVariants.toOutputPrefixType(kmsParameters.variant()));
                return ProtoParametersSerialization.create((KeyTemplate) builder.build());
            }
            default: {
                LegacyKmsEnvelopeAeadParameters envelopeParameters = (LegacyKmsEnvelopeAeadParameters) parameters;
                KeyTemplateBuilder builder = KeyTemplate.newBuilder();
                builder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
                // The key format is built from the parameters by LegacyKmsEnvelopeAeadFormats and
                // stored serialized as the template value; the variant sets the prefix type on the
                // next line.
                builder.setValue(LegacyKmsEnvelopeAeadFormats.keyFormatOf(envelopeParameters).toByteString());
                builder.setOutputPrefixType(LegacyKmsEnvelopeAeadFormats.toOutputPrefixType(envelopeParameters.getVariant()));
                return ProtoParametersSerialization.create((KeyTemplate) builder.build());
            }
        }
    }

    /**
     * Ignores kind and handles KmsAeadKey serializations. The proto is parsed from the stored
     * bytes and its version must be 0. The key URI, plus the variant taken from the output prefix
     * type, rebuild a LegacyKmsAeadKey with the same id requirement.
     */
    @Override
    public Key parseKey(Serialization serialization) throws GeneralSecurityException {
        ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialization;
        if (keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            try {
                KmsAeadKey protoKey = KmsAeadKey.parseFrom(keySerialization.value, ExtensionRegistryLite.getEmptyRegistry());
                if (protoKey.getVersion() != 0) {
                    // Any other version, for example 1, is rejected, and the message includes the
                    // parsed proto.
                    throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + protoKey);
                }
                String keyUri = protoKey.getParams().getKeyUri();
                LegacyKmsAeadParameters.Variant variant = LegacyKmsAeadVariants.toVariant(keySerialization.outputPrefixType);
                return LegacyKmsAeadKey.create(LegacyKmsAeadParameters.create(keyUri, variant), keySerialization.idRequirement);
            } catch (InvalidProtocolBufferException e) {
                // Malformed bytes surface as GeneralSecurityException, with the protobuf error as
                // the cause.
                throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
            }
        }
        // Any other type URL is reported here; null is returned only if this call returns
        // normally.
        checks.FailureReports.illegalArgument("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
        return null;
    }

    /**
     * Kinds 10 and 11 each build their own StorageCipher class; every other kind, including 0,
     * builds StorageCipherOfOtherKinds from the same context and key cipher.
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

    /**
     * Inverse of serializeParameters. Kind 24 reads a KmsAeadKey template and any other kind reads
     * a KmsEnvelopeAeadKey template. A template with a different type URL throws
     * IllegalArgumentException naming that URL.
     */
    @Override
    public Parameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        switch (this.kind) {
            case 24: {
                KeyTemplate template = serialization.keyTemplate;
                LegacyKmsAeadParameters kmsParameters;
                if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    KmsAeadKeyFormat format;
                    try {
                        // The template value holds a key format, not a key, so it is parsed as
                        // KmsAeadKeyFormat with an empty extension registry.
                        format = KmsAeadKeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                    }
                    String keyUri = format.getKeyUri();
                    // The template's output prefix type becomes the parameters' variant, mirroring
                    // toOutputPrefixType in serializeParameters.
                    LegacyKmsAeadParameters.Variant variant = LegacyKmsAeadVariants.toVariant(template.getOutputPrefixType());
                    kmsParameters = LegacyKmsAeadParameters.create(keyUri, variant);
                } else {
                    throwIllegalArgumentWithValue("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ", template.getTypeUrl());
                    // The helper always throws, so this null is never returned.
                    kmsParameters = null;
                }
                return kmsParameters;
            }
            default: {
                KeyTemplate template = serialization.keyTemplate;
                LegacyKmsEnvelopeAeadParameters envelopeParameters;
                if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    KmsEnvelopeAeadKeyFormat format;
                    try {
                        format = KmsEnvelopeAeadKeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                    }
                    // The parsed format fields and the template's prefix type together rebuild the
                    // envelope parameters.
                    envelopeParameters = LegacyKmsEnvelopeAeadFormats.parametersOf(format, template.getOutputPrefixType());
                } else {
                    throwIllegalArgumentWithValue("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ", template.getTypeUrl());
                    envelopeParameters = null;
                }
                return envelopeParameters;
            }
        }
    }

    /**
     * Builds an AEAD for the key class that kind names: 15 legacy proto keys, 16 AES-CTR-HMAC, 17
     * AES-EAX, 18 AES-GCM, 19 AES-GCM-SIV, 20 ChaCha20-Poly1305, 21 KMS AEAD, and any other kind
     * KMS envelope AEAD. Each result carries the key's output prefix. A key of another class fails
     * at the cast.
     */
    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        Object result = null;
        switch (this.kind) {
            case 15: {
                ProtoKeySerialization keyData = ((LegacyProtoKey) key).serialization;
                LegacyProtoKey.requireSerialization(keyData);
                Integer idRequirement = keyData.idRequirement;
                // The raw key bytes go to the key manager registered globally for the
                // serialization's type URL, which yields the inner Aead.
                Aead primitive = KeyManagerRegistry.GLOBAL.getKeyManager(Aead.class, keyData.typeUrl).getPrimitive(keyData.value);
                OutputPrefixType outputPrefixType = keyData.outputPrefixType;
                byte[] prefix;
                // The prefix follows the output prefix type. RAW gets the empty prefix, LEGACY and
                // CRUNCHY share the legacy prefix built from the id requirement, and TINK gets the
                // Tink prefix built from it.
                switch (outputPrefixType) {
                    case RAW:
                        prefix = OutputPrefixUtil.EMPTY_PREFIX.toByteArray();
                        break;
                    case LEGACY:
                    case CRUNCHY:
                        prefix = OutputPrefixUtil.getLegacyOutputPrefix(idRequirement).toByteArray();
                        break;
                    case TINK:
                        prefix = OutputPrefixUtil.getTinkOutputPrefix(idRequirement).toByteArray();
                        break;
                    default:
                        // Any other prefix type throws here, so the return after it is not
                        // reached.
                        throwGeneralSecurityWithValue("unknown output prefix type ", outputPrefixType);
                        return result;
                }
                result = new LegacyFullAead(primitive, prefix);
                return result;
            }
            case 16: {
                // Encrypt-then-authenticate from two separate keys: AES-CTR with the configured IV
                // size encrypts, and an HMAC keyed with the HMAC bytes produces tagSize-byte tags.
                AesCtrHmacAeadKey aesCtrHmacKey = (AesCtrHmacAeadKey) key;
                // Field reads make sure these classes are initialized first.
                Object cipherState = AesCtrJceCipher.FIPS;
                byte[] aesKey = aesCtrHmacKey.getAesKeyBytes().toByteArray(InsecureSecretKeyAccess.get());
                AesCtrHmacAeadParameters parameters = aesCtrHmacKey.getParameters();
                int ivSize = parameters.getIvSizeBytes();
                AesCtrJceCipher cipher = new AesCtrJceCipher(aesKey, ivSize);
                Object macState = PrfHmacJce.FIPS;
                // The JCE algorithm name is 'HMAC' followed by the hash type's string form.
                String algorithm = "HMAC" + parameters.getHashType();
                byte[] hmacKey = aesCtrHmacKey.getHmacKeyBytes().toByteArray(InsecureSecretKeyAccess.get());
                // The key spec algorithm is plain 'HMAC'; the hash is chosen by the algorithm name
                // given to PrfHmacJce.
                SecretKeySpec spec = new SecretKeySpec(hmacKey, "HMAC");
                PrfHmacJce mac = new PrfHmacJce(algorithm, spec);
                int tagSize = parameters.getTagSizeBytes();
                PrfMac prfMac = new PrfMac(mac, tagSize);
                byte[] prefix = aesCtrHmacKey.getOutputPrefix().toByteArray();
                return new PrefixedEncryptThenAuthenticate(cipher, prfMac, tagSize, prefix);
            }
            // AES-EAX is built only when its FIPS compatibility check passes, and then only with a
            // 16-byte tag; a 12-byte tag, for example, throws with 'not 12'.
            case 17: {
                AesEaxKey aesEaxKey = (AesEaxKey) key;
                if (PrefixedAesEaxJce.FIPS.isCompatible()) {
                    AesEaxParameters parameters = aesEaxKey.getParameters();
                    if (parameters.getTagSizeBytes() != 16) {
                        throw new GeneralSecurityException("AesEaxJce only supports 16 byte tag size, not " + parameters.getTagSizeBytes());
                    }
                    result = new PrefixedAesEaxJce(parameters.getIvSizeBytes(), aesEaxKey.getKeyBytes().toByteArray(InsecureSecretKeyAccess.get()), aesEaxKey.getOutputPrefix().toByteArray());
                    return result;
                }
                // Reached when AES-EAX is not usable under the current FIPS setting.
                throwGeneralSecurity("Can not use AES-EAX in FIPS-mode.");
                return result;
            }
            // AES-GCM needs a 12-byte IV and a 16-byte tag. The IV is checked first, so a key with
            // IV 16 and tag 12 reports the IV error.
            case 18: {
                AesGcmKey aesGcmKey = (AesGcmKey) key;
                // Field read makes sure the class is initialized first.
                TinkFipsUtil.AlgorithmFipsCompatibility gcmState = PrefixedAesGcmJce.FIPS;
                AesGcmParameters parameters = aesGcmKey.getParameters();
                if (parameters.getIvSizeBytes() == 12) {
                    int tagSize = parameters.getTagSizeBytes();
                    if (tagSize == 16) {
                        // Here the output prefix is passed as the Bytes object, rather than
                        // converted to an array as in the other cases.
                        return new PrefixedAesGcmJce(aesGcmKey.getKeyBytes().toByteArray(InsecureSecretKeyAccess.get()), aesGcmKey.getOutputPrefix());
                    }
                    throw new GeneralSecurityException("Expected tag Size 16, got " + tagSize);
                }
                throw new GeneralSecurityException("Expected IV Size 12, got " + parameters.getIvSizeBytes());
            }
            // AES-GCM-SIV is used only if a freshly created cipher really implements it; otherwise
            // the failure goes to FailureReports.checkFailed.
            case 19: {
                AesGcmSivKey aesGcmSivKey = (AesGcmSivKey) key;
                AesGcmSivThreadCipher sivState = AesGcmSivSupport.LOCAL_CIPHER;
                AesGcmSivCipherSupplier cipherSupplier = new AesGcmSivCipherSupplier(4);
                byte[] sivData = PrefixedAesGcmSiv.EMPTY_ASSOCIATED_DATA;
                if (PrefixedAesGcmSiv.isAesGcmSivCipher(AesGcmSivCipherSupplier.newCipher())) {
                    // The supplier created above, not the probe cipher, is handed to the AEAD.
                    result = new PrefixedAesGcmSiv(aesGcmSivKey.getKeyBytes().toByteArray(InsecureSecretKeyAccess.get()), aesGcmSivKey.getOutputPrefix().toByteArray(), cipherSupplier);
                    return result;
                }
                checks.FailureReports.checkFailed("Cipher does not implement AES GCM SIV.");
                return result;
            }
            // ChaCha20-Poly1305 first probes for a JCE cipher. If creating it throws
            // GeneralSecurityException, the key falls back to a LegacyFullAead built from the raw
            // key bytes and prefix.
            case 20: {
                ChaCha20Poly1305Key chaChaKey = (ChaCha20Poly1305Key) key;
                try {
                    PrefixedChaCha20Poly1305Jce.newCipher();
                } catch (GeneralSecurityException unused) {
                    byte[] keyBytes = chaChaKey.getKeyBytes().toByteArray(InsecureSecretKeyAccess.get());
                    byte[] prefix = chaChaKey.getOutputPrefix().toByteArray();
                    return new LegacyFullAead(2, keyBytes, prefix);
                }
                // With a working JCE cipher, a new one is created, and its provider is passed on
                // so the AEAD uses that same provider.
                Cipher cipher = PrefixedChaCha20Poly1305Jce.newCipher();
                byte[] keyBytes = chaChaKey.getKeyBytes().toByteArray(InsecureSecretKeyAccess.get());
                byte[] prefix = chaChaKey.getOutputPrefix().toByteArray();
                Provider provider = cipher.getProvider();
                return new PrefixedChaCha20Poly1305Jce(keyBytes, prefix, provider);
            }
            // A KMS AEAD key holds no secret bytes: the AEAD comes from the KMS client registered
            // for the key URI and is wrapped with the key's prefix.
            case 21: {
                LegacyKmsAeadKey kmsKey = (LegacyKmsAeadKey) key;
                KmsClients.get(kmsKey.getParameters().keyUri());
                Aead remote = KmsClients.get(kmsKey.getParameters().keyUri()).getAead(kmsKey.getParameters().keyUri());
                byte[] prefix = kmsKey.getOutputPrefix().toByteArray();
                return new LegacyFullAead(remote, prefix);
            }
            // Envelope keys combine a remote key-encryption AEAD, from the KMS client for the KEK
            // URI, with a KeyTemplate for new data keys derived from the DEK parameters.
            default: {
                LegacyKmsEnvelopeAeadKey envelopeKey = (LegacyKmsEnvelopeAeadKey) key;
                LegacyKmsEnvelopeAeadParameters parameters = envelopeKey.getParameters();
                String keyUri = parameters.getKekUri();
                AeadParameters dekParameters = parameters.getDekParametersForNewKeys();
                KmsClients.get(keyUri);
                Aead remote = KmsClients.get(keyUri).getAead(keyUri);
                // Field read makes sure the class is initialized first.
                byte[] envelopeData = EnvelopeAead.EMPTY_ASSOCIATED_DATA;
                KeyTemplate dekTemplate;
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // The DEK parameters are serialized and parsed back as a KeyTemplate proto; a
                    // parse failure is rethrown as GeneralSecurityException.
                    dekTemplate = KeyTemplate.parseFrom(AeadParametersFormat.serialize(dekParameters),
                            ExtensionRegistryLite.getEmptyRegistry());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException(e);
                }
                EnvelopeAead envelope = new EnvelopeAead(dekTemplate, remote);
                byte[] prefix = envelopeKey.getOutputPrefix().toByteArray();
                return new LegacyFullAead(envelope, prefix);
            }
        }
    }

    /**
     * Kind 25 writes a LegacyKmsAeadKey as a KmsAeadKey proto whose params hold the key URI; any
     * other kind writes an envelope key. Both mark the key material REMOTE and carry the key's id
     * requirement, which may be null.
     */
    @Override
    public ProtoKeySerialization serializeKey(Key key) throws GeneralSecurityException {
        switch (this.kind) {
            case 25: {
                LegacyKmsAeadKey kmsKey = (LegacyKmsAeadKey) key;
                GeneratedMessageLite.Builder keyBuilder = KmsAeadKey.newBuilder();
                GeneratedMessageLite.Builder formatBuilder = KmsAeadKeyFormat.newBuilder();
                String keyUri = kmsKey.getParameters().keyUri();
                // Same copyOnWrite rule as in serializeParameters: each builder must own its
                // instance before a field is set on it.
                formatBuilder.copyOnWrite();
                KmsAeadKeyFormat.setKeyUri((KmsAeadKeyFormat) formatBuilder.instance, keyUri);
                KmsAeadKeyFormat format = (KmsAeadKeyFormat) formatBuilder.build();
                keyBuilder.copyOnWrite();
                KmsAeadKey.setParams((KmsAeadKey) keyBuilder.instance, format);
                return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", keyBuilder.build().toByteString(),
                        KeyMaterialType.REMOTE, LegacyKmsAeadVariants.toOutputPrefixType(kmsKey.getParameters().variant()), kmsKey.getIdRequirementOrNull());
            }
            default: {
                LegacyKmsEnvelopeAeadKey envelopeKey = (LegacyKmsEnvelopeAeadKey) key;
                GeneratedMessageLite.Builder keyBuilder = KmsEnvelopeAeadKey.newBuilder();
                KmsEnvelopeAeadKeyFormat format = LegacyKmsEnvelopeAeadFormats.keyFormatOf(envelopeKey.getParameters());
                keyBuilder.copyOnWrite();
                KmsEnvelopeAeadKey.setParams((KmsEnvelopeAeadKey) keyBuilder.instance, format);
                return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", keyBuilder.build().toByteString(),
                        KeyMaterialType.REMOTE, LegacyKmsEnvelopeAeadFormats.toOutputPrefixType(envelopeKey.getParameters().getVariant()), envelopeKey.getIdRequirementOrNull());
            }
        }
    }

    /**
     * Generic erasure makes the cast to T unchecked at runtime, so any Throwable is thrown as it
     * is. The RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
