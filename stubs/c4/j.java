// Stand-in for Tink's Parameters: the base of the key parameter objects.
package c4;

public abstract class j {
}
