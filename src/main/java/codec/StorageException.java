/*
 * Unchecked exception carrying an error code and a details string; getMessage returns the details
 * and never the code.
 */
package codec;

public final class StorageException extends RuntimeException {
    public final String code;
    public final String details;

    public StorageException(String code, String details) {
        this.code = code;
        this.details = details;
    }

    @Override
    public final String getMessage() {
        return this.details;
    }
}
