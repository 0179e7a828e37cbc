// Stand-in for a MapLibre OfflineManager/OfflineRegion callback: the outcome of offline database maintenance (reset, pack, invalidate).
package app.offline;

public interface OfflineMaintenanceCallback {
    void onError(String error);
}
