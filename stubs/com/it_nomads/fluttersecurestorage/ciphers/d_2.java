// Stand-in for flutter_secure_storage's StorageCipherFunction: makes a storage cipher from a
// context and key cipher.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public interface d_2 {
    b_2 c(Context context, a6.k_2 keyCipher) throws Exception;
}
