package alerts;

import strings.IsoPattern;

/**
 * The ISO-8601 timestamp of a new-order deadline, e.g. "2024-03-05T14:07:09.250+03:00". Groups:
 * 1 year, 2 month, 3 day, 4 hour, 5 minute, 6 seconds (optional), 7 fraction digits (optional,
 * only after seconds), 8 zone ("Z", "+03", "+0300" or "+03:00"; empty means UTC).
 */
public final class DeadlineParser {
    private DeadlineParser() {}

    public static final IsoPattern INSTANCE = new IsoPattern(
        "(\\d{4})-(\\d{2})-(\\d{2})[Tt ](\\d{2}):(\\d{2})(?::(\\d{2})(?:[.,](\\d+))?)?"
            + "([Zz]|[+-]\\d{2}(?::?\\d{2})?)?");
}
