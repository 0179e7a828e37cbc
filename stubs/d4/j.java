// Stand-in for the variant of Tink's legacy KMS AEAD parameters: TINK (5-byte key id prefix) or
// NO_PREFIX.
package d4;

public final class j {
    public static final j TINK = new j("TINK");
    public static final j NO_PREFIX = new j("NO_PREFIX");

    private final String name;

    private j(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
