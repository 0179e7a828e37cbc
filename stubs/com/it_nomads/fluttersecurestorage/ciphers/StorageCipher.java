// Stand-in for flutter_secure_storage's com.it_nomads.fluttersecurestorage.ciphers.StorageCipher:
// what encrypts stored values (no calls here).
package com.it_nomads.fluttersecurestorage.ciphers;

public interface StorageCipher {
}
