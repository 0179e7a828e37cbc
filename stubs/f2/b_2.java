// Stand-in for Firebase datatransport CCT's HTTP response: status code, redirect URL, wait before the next request.
package f2;

import java.net.URL;

public class b_2 {
    public final int a;
    public final URL b;
    public final long c;

    public b_2(int code, URL redirectUrl, long nextRequestMillis) {
        this.a = code;
        this.b = redirectUrl;
        this.c = nextRequestMillis;
    }
}
