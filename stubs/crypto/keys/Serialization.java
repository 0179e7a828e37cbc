// Stand-in for Tink's internal Serialization: a key or parameters in some serialized form.
package crypto.keys;

public interface Serialization {
}
