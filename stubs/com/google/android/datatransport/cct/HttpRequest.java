// Stand-in for Firebase datatransport CCT's HTTP request (CctTransportBackend.HttpRequest): the
// request URL, the payload to encode and the API key, or null.
package com.google.android.datatransport.cct;

import java.net.URL;

public class HttpRequest {
    public final URL url;
    /** The request payload (the batched log request). */
    public final Object requestBody;
    /** The API key, or null. */
    public final String apiKey;

    public HttpRequest(URL url, Object requestBody, String apiKey) {
        this.url = url;
        this.requestBody = requestBody;
        this.apiKey = apiKey;
    }
}
