// Stand-in for flutter_secure_storage's KeyCipherFunction; its factory call is not made here.
package com.it_nomads.fluttersecurestorage.ciphers;

public interface l_2 {
}
