// Stand-in for Firebase datatransport CCT's BatchedLogRequest: the log requests sent in one post.
package com.google.android.datatransport.cct.internal;

import java.util.List;

public class BatchedLogRequest {
    public final List<?> logRequest;

    public BatchedLogRequest(List<?> logRequest) {
        this.logRequest = logRequest;
    }
}
