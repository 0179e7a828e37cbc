// Stand-in for a library holder class: value carries one object for a callback.
package holders;

public class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
