// Stand-in for Tink's internal KeyManagerRegistry in the shaded-protobuf build: GLOBAL is the
// registry; getKeyManager(primitive class, type URL) finds the key manager in the real
// com.google.crypto.tink.Registry, whose getPrimitive(serialized key) builds the primitive.
package crypto.keys;

import com.google.crypto.tink.Registry;
import com.google.protobuf.ByteString;
import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;

public final class KeyManagerRegistry {
    public static final KeyManagerRegistry GLOBAL = new KeyManagerRegistry();

    /** The key manager of typeUrl for primitives of primitiveClass. */
    public <P> Manager<P> getKeyManager(Class<P> primitiveClass, String typeUrl) throws GeneralSecurityException {
        return new Manager<>(primitiveClass, Registry.getKeyManager(typeUrl, primitiveClass));
    }

    /** One registered key manager. */
    public static final class Manager<P> {
        private final Class<P> primitiveClass;
        private final com.google.crypto.tink.KeyManager<?> manager;

        Manager(Class<P> primitiveClass, com.google.crypto.tink.KeyManager<?> manager) {
            this.primitiveClass = primitiveClass;
            this.manager = manager;
        }

        /** The primitive of a serialized key. */
        public P getPrimitive(ByteString serializedKey) throws GeneralSecurityException {
            Object primitive = manager.getPrimitive(ByteString.copyFrom(serializedKey.toByteArray()));
            return primitiveClass.cast(primitive);
        }
    }
}
