// Stand-in for Tink's Serialization: a key or parameters in some serialized form.
package l4;

public interface j0_2 {
}
