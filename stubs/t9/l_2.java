// Stand-in for Tink's Key: the base of the key objects (their parameters, material and prefix).
package t9;

public abstract class l_2 {
}
