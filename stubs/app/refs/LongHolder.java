// Stand-in for Kotlin's captured long variable (Ref.LongRef) under its readable name: one mutable
// value shared by the lambdas that read and set it.
package app.refs;

public class LongHolder {
    public long value;
}
