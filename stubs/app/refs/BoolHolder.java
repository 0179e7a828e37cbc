// Stand-in for Kotlin's captured boolean variable (Ref.BooleanRef) under its readable name: one
// mutable flag shared by the lambdas that read and set it.
package app.refs;

public class BoolHolder {
    public boolean value;
}
