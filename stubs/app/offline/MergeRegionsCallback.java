// Stand-in for a MapLibre OfflineManager/OfflineRegion callback: the outcome of merging offline databases.
package app.offline;

public interface MergeRegionsCallback {
    void onMerge(org.maplibre.android.offline.OfflineRegion[] regions);

    void onError(String error);
}
