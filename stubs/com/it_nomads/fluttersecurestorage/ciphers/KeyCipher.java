// Stand-in for flutter_secure_storage's com.it_nomads.fluttersecurestorage.ciphers.KeyCipher: what
// wraps the storage key (no calls here).
package com.it_nomads.fluttersecurestorage.ciphers;

public interface KeyCipher {
}
