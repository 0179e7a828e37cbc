// Stand-in for one of flutter_secure_storage's storage cipher implementations: holds the context
// and key cipher it was made with.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public class f_2 implements b_2 {
    public final Context context;
    public final a6.k_2 keyCipher;

    public f_2(Context context, a6.k_2 keyCipher) {
        this.context = context;
        this.keyCipher = keyCipher;
    }
}
