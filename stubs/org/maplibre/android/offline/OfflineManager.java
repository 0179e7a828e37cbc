// Stand-in for MapLibre's OfflineManager (not served): holds the context and the file source its
// operations activate; d is the shared instance.
package org.maplibre.android.offline;

import android.content.Context;

import org.maplibre.android.storage.FileSource;

public class OfflineManager {
    public static OfflineManager d;

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] regions);

        void onError(String error);
    }

    public final Context context;
    /** The file source, under both names the callers use. */
    public final FileSource a;
    public final FileSource fileSource;

    public OfflineManager(Context context) {
        this.context = context.getApplicationContext();
        this.fileSource = FileSource.getInstance(this.context);
        this.a = this.fileSource;
    }

    public static synchronized OfflineManager getInstance(Context context) {
        if (d == null) {
            d = new OfflineManager(context);
        }
        return d;
    }
}
