// Stand-in for a MapLibre OfflineManager operation callback (success or error message).
package offline;

public interface OfflineManagerCallback {
    void onSuccess();
}
