// Stand-in for Firebase datatransport CCT's backend settings: a holds the JSON encoder configuration
// (p5.c_2 whose i is a c5.d_2), g is the read timeout in milliseconds.
package f2;

public class c_2 {
    public final p5.c_2 a;
    public final int g;

    public c_2(p5.c_2 encoder, int readTimeoutMs) {
        this.a = encoder;
        this.g = readTimeoutMs;
    }
}
