// Stand-in for a plugin's generated one-flag message: a value class that ValueCodec's second
// variant writes under tag 130.
package messages;

public final class FlagValue {
    public final boolean flag;

    public FlagValue(boolean flag) {
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FlagValue && flag == ((FlagValue) o).flag;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(flag);
    }

    @Override
    public String toString() {
        return "FlagValue(flag=" + flag + ")";
    }
}
