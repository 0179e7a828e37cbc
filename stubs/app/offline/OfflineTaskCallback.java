// Stand-in for a MapLibre OfflineManager/OfflineRegion callback: the outcome of an offline database task.
package app.offline;

public interface OfflineTaskCallback {
    void onError(String error);
}
