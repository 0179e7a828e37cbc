// Stand-in for a MapLibre offline observer that receives an error message (e.g. tile count limit).
package offline;

public interface ErrorReceiver {
    void onError(String message);
}
