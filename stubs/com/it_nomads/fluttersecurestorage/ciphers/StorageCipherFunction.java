// Stand-in for flutter_secure_storage's StorageCipherFunction: makes a storage cipher from a
// context and key cipher.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public interface StorageCipherFunction {
    StorageCipher apply(Context context, KeyCipher keyCipher) throws Exception;
}
