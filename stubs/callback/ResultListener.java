// Stand-in for an emitter's listener: receives the emitter's value.
package callback;

public interface ResultListener {
    void onResult(Object value);
}
