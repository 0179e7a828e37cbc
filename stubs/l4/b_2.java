// Stand-in for Tink's key manager registry: d is the registry; a(primitive class, type URL) finds
// the key manager in the real com.google.crypto.tink.Registry, whose a(key) builds the primitive.
// The stand-in Aead type c4.a_2 is served by the real Aead managers.
package l4;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;

public final class b_2 {
    public static final b_2 d = new b_2();

    /** The key manager of typeUrl for primitives of primitiveClass. */
    public <P> Manager<P> a(Class<P> primitiveClass, String typeUrl) throws GeneralSecurityException {
        Class<?> registered = primitiveClass == c4.a_2.class ? Aead.class : primitiveClass;
        return new Manager<>(primitiveClass, Registry.getKeyManager(typeUrl, registered));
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
        public P a(h_2 serializedKey) throws GeneralSecurityException {
            Object primitive = manager.getPrimitive(ByteString.copyFrom(serializedKey.toByteArray()));
            if (primitiveClass == c4.a_2.class) {
                primitive = c4.a_2.of((Aead) primitive);
            }
            return primitiveClass.cast(primitive);
        }
    }
}
