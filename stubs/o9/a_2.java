// Stand-in for OkHttp's concurrent Task: b names it, c is the queue it runs on, d its next run time
// (System.nanoTime); a() runs it once and returns the delay before its next run in nanoseconds, or -1.
package o9;

public abstract class a_2 {
    public final String b;
    public c_2 c;
    public long d;

    public a_2(String name) {
        this.b = name;
    }

    public abstract long a();

    @Override
    public String toString() {
        return b;
    }
}
