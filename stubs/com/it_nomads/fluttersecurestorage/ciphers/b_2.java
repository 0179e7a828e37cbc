// Stand-in for flutter_secure_storage's StorageCipher: what encrypts stored values (no calls here).
package com.it_nomads.fluttersecurestorage.ciphers;

public interface b_2 {
}
