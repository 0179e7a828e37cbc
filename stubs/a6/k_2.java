// Stand-in for flutter_secure_storage's KeyCipher: what wraps the storage key (no calls here).
package a6;

public interface k_2 {
}
