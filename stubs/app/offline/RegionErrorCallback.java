// Stand-in for a MapLibre OfflineManager/OfflineRegion callback: the outcome of a region delete or invalidate.
package app.offline;

public interface RegionErrorCallback {
    void onError(String error);
}
