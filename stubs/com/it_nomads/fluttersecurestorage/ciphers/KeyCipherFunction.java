// Stand-in for flutter_secure_storage's KeyCipherFunction (a key cipher made from a context); its
// factory call is not made here.
package com.it_nomads.fluttersecurestorage.ciphers;

public interface KeyCipherFunction {
}
