// Stand-in for Play services' Feature: a named API feature and its version.
package app.feature;

public class ClientFeature {
    public final String name;
    public final long version;

    public ClientFeature(long version, String name) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClientFeature)) {
            return false;
        }
        ClientFeature other = (ClientFeature) o;
        return name.equals(other.name) && version == other.version;
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + Long.hashCode(version);
    }

    @Override
    public String toString() {
        return "Feature{name=" + name + ", version=" + version + "}";
    }
}
