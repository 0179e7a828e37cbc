// Stand-in for a library helper class (Tink/Gson internals under one generated name).
package e4;

import com.google.gson.JsonIOException;

public class z_2 {
    /** Throws a JsonIOException with message and cause (Gson's reflection failure report). */
    public static void l(String message, Throwable cause) {
        throw new JsonIOException(message, cause);
    }

    // As Tink's AES-GCM-SIV cipher supplier (kind 4): get() makes a new JCE cipher.
    public int kind;

    public z_2() {
    }

    public z_2(int kind) {
        this.kind = kind;
    }

    /** A new AES-GCM-SIV JCE cipher; throws where the platform has none. */
    public static javax.crypto.Cipher d() throws java.security.GeneralSecurityException {
        return javax.crypto.Cipher.getInstance("AES/GCM-SIV/NoPadding");
    }

    /** The cipher this supplier gives. */
    public javax.crypto.Cipher get() throws java.security.GeneralSecurityException {
        return d();
    }
}
