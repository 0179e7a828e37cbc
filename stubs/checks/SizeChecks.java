// Stand-in for Guava's Preconditions size failure helper.
package checks;

public final class SizeChecks {
    private SizeChecks() {
    }

    /** Always throws; capacity is the message builder's presize. */
    public static void failNegativeSize(int capacity, int size) {
        throw new IllegalArgumentException(new StringBuilder(capacity).append("negative size: ").append(size).toString());
    }
}
