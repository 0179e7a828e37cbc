// Stand-in for Firebase datatransport CCT's BatchedLogRequest: the log requests sent in one post.
package g2;

import java.util.List;

public class i_2 {
    public final List<?> logRequest;

    public i_2(List<?> logRequest) {
        this.logRequest = logRequest;
    }
}
