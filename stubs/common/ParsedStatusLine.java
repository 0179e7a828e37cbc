// Stand-in for OkHttp's StatusLine: protocol, status code and reason phrase of a response.
package common;

import protocol.HttpProtocol;

public final class ParsedStatusLine {
    public final HttpProtocol protocol;
    public final int code;
    public final String message;

    public ParsedStatusLine(HttpProtocol protocol, int code, String message) {
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // "HTTP/1.1 200 OK"; HTTP/1.0 is written for ICY responses too.
        StringBuilder sb = new StringBuilder(protocol == HttpProtocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
        sb.append(' ').append(code).append(' ').append(message);
        return sb.toString();
    }
}
