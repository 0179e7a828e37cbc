// Stand-in for AndroidX ContentInfoCompat: content offered to a view (clip, source, flags, link, extras).
package j0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class h_2 {
    public final ClipData clip;
    public final int source;
    public final int flags;
    public final Uri linkUri;
    public final Bundle extras;

    public h_2(ClipData clip, int source, int flags, Uri linkUri, Bundle extras) {
        this.clip = clip;
        this.source = source;
        this.flags = flags;
        this.linkUri = linkUri;
        this.extras = extras;
    }
}
