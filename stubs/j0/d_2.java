// Stand-in for AndroidX ContentInfoCompat's pre-API-31 builder: i is the clip, j the source.
package j0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class d_2 implements c_2 {
    public ClipData i;
    public int j;
    public int k;
    public Uri l;
    public Bundle m;

    @Override
    public void g(Uri linkUri) {
        l = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        m = extras;
    }

    @Override
    public h_2 build() {
        return new h_2(i, j, k, l, m);
    }
}
