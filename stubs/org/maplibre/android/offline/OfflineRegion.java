// Stand-in for MapLibre's OfflineRegion (not served): a stored region with its metadata.
package org.maplibre.android.offline;

import org.maplibre.android.storage.FileSource;

public class OfflineRegion {
    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);
    }

    public final long id;
    /** The file source, under both names the callers use. */
    public final FileSource fileSource;
    public byte[] metadata;
    public boolean isDeleted;
    public OfflineRegionObserver observer;

    public OfflineRegion(long id, FileSource fileSource, byte[] metadata) {
        this.id = id;
        this.fileSource = fileSource;
        this.metadata = metadata;
    }

    /** Releases the region once deleted: no observer is told anything more. */
    @Override
    public void finalize() throws Throwable {
        observer = null;
    }
}
