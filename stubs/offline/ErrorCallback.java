// Stand-in for a MapLibre offline callback that reports an error message.
package offline;

public interface ErrorCallback {
    void onError(String error);
}
