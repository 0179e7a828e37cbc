// Stand-in for MapLibre's OfflineRegion delete callback.
package offline;

public interface RegionDeleteCallback {
    void onDelete();
}
