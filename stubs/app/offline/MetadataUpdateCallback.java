// Stand-in for MapLibre's OfflineRegion metadata-update callback.
package app.offline;

public interface MetadataUpdateCallback {
    void onUpdate(byte[] metadata);
}
