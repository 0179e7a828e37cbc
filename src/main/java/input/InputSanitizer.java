package input;

/** Cleans a push payload value. */
public final class InputSanitizer {
    private InputSanitizer() {}

    /** The value without surrounding whitespace; null when missing or blank. */
    public static String sanitize(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
