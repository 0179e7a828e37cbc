// Stand-in for MapLibre's OfflineRegionStatus (not served): download progress of a region.
package org.maplibre.android.offline;

public class OfflineRegionStatus {
    /**
     * Holds only the state and resource counts, without the sizes, tile counts or precise-count
     * flag of the library class.
     */
    public final int downloadState;
    public final long completedResourceCount;
    public final long requiredResourceCount;

    public OfflineRegionStatus(int downloadState, long completedResourceCount, long requiredResourceCount) {
        this.downloadState = downloadState;
        this.completedResourceCount = completedResourceCount;
        this.requiredResourceCount = requiredResourceCount;
    }

    public boolean isComplete() {
        return completedResourceCount >= requiredResourceCount;
    }
}
