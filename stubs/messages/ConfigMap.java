// Stand-in for a plugin's generated options message (two flags and a map of settings): a value
// class that ValueCodec's second variant writes under tag 129.
package messages;

import java.util.Map;
import java.util.Objects;

public final class ConfigMap {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Map map;

    public ConfigMap(boolean firstFlag, boolean secondFlag, Map map) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.map = map;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConfigMap)) {
            return false;
        }
        ConfigMap other = (ConfigMap) o;
        return firstFlag == other.firstFlag && secondFlag == other.secondFlag && Objects.equals(map, other.map);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstFlag, secondFlag, map);
    }

    @Override
    public String toString() {
        return "ConfigMap(firstFlag=" + firstFlag + ", secondFlag=" + secondFlag + ", map=" + map + ")";
    }
}
