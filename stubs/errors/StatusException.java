// Stand-in for Play services' ApiException: a failed Status.
package errors;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.statusCode + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        this.status = status;
    }

    public int getStatusCode() {
        return status.statusCode;
    }
}
