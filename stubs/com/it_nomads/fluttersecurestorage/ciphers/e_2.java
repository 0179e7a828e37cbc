// Stand-in for one of flutter_secure_storage's storage cipher implementations: holds the context
// and key cipher it was made with.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public class e_2 implements b_2 {
    public final Context context;
    public final a6.k_2 keyCipher;

    public e_2(Context context, a6.k_2 keyCipher) {
        this.context = context;
        this.keyCipher = keyCipher;
    }
}
