// Stand-in for OkHttp's Headers: names and values alternating in one array, names matched without
// regard to case.
package http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Headers {
    private final String[] namesAndValues;

    /**
     * Takes the array as given, with no check on its even length, names or values, unlike OkHttp,
     * whose Headers.of and Builder reject malformed input.
     */
    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

    /** The last value given for name, or null. */
    public String get(String name) {
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    /** Every value given for name, in order. */
    public List<String> values(String name) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                result.add(namesAndValues[i + 1]);
            }
        }
        return Collections.unmodifiableList(result);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Headers && java.util.Arrays.equals(namesAndValues, ((Headers) o).namesAndValues);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(namesAndValues);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            builder.append(name(i)).append(": ").append(value(i)).append('\n');
        }
        return builder.toString();
    }
}
