// Stand-in for a MapLibre OfflineManager/OfflineRegion callback: the outcome of creating an offline region.
package app.offline;

public interface CreateRegionCallback {
    void onCreate(org.maplibre.android.offline.OfflineRegion region);

    void onError(String error);
}
