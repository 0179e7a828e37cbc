// Stand-in for Gson's Strictness under the app's name; gson() gives Gson's own value.
package json;

public enum Strictness {
    LENIENT,
    LEGACY_STRICT,
    STRICT;

    public com.google.gson.Strictness gson() {
        return com.google.gson.Strictness.valueOf(name());
    }
}
