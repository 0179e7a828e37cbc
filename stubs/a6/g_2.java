// Stand-in for a library class under this short name, used two ways: flutter_secure_storage's
// storage cipher built from a context and key cipher, and datatransport's HTTP request (url k,
// payload i, api key j_2).
package a6;

import android.content.Context;

public class g_2 implements com.it_nomads.fluttersecurestorage.ciphers.b_2 {
    /** The request payload. */
    public Object i;
    /** The API key, or null. */
    public Object j_2;
    /** The request URL. */
    public Object k;
    public Context context;
    public k_2 keyCipher;

    public g_2(Context context, k_2 keyCipher) {
        this.context = context;
        this.keyCipher = keyCipher;
    }

    public g_2(Object url, Object payload, Object apiKey) {
        this.k = url;
        this.i = payload;
        this.j_2 = apiKey;
    }
}
