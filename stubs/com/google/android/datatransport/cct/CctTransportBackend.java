// Stand-in for Firebase datatransport CCT's CctTransportBackend: its dataEncoder (whose builder holds
// the JSON encoder configuration), its read timeout in milliseconds, and its HttpResponse.
package com.google.android.datatransport.cct;

import java.net.URL;

import com.google.firebase.encoders.DataEncoder;

public class CctTransportBackend {
    public final DataEncoder dataEncoder;
    public final int readTimeout;

    public CctTransportBackend(DataEncoder dataEncoder, int readTimeoutMs) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeoutMs;
    }

    /** An HTTP response: status code, redirect URL, wait before the next request. */
    public static class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
