// Stand-in for one of flutter_secure_storage's storage cipher implementations (AES-CBC
// StorageCipher18Implementation, AES-GCM StorageCipherGCMImplementation or a later one; which one
// is not certain): the one TinkKeyHandler's StorageCipherFunction makes for any kind but 10 and 11. It holds the
// context and key cipher it was made with.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public class StorageCipherOfOtherKinds implements StorageCipher {
    public final Context context;
    public final KeyCipher keyCipher;

    public StorageCipherOfOtherKinds(Context context, KeyCipher keyCipher) {
        this.context = context;
        this.keyCipher = keyCipher;
    }
}
