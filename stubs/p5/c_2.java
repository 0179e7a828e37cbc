// Stand-in for a library wrapper class: i is the object it wraps. Built from a clip it is the
// API 31 ContentInfoCompat builder, wrapping the platform ContentInfo.Builder.
package p5;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public class c_2 implements j0.c_2 {
    public final Object i;

    public c_2(Object wrapped) {
        this.i = wrapped;
    }

    public c_2(ClipData clip, int source) {
        this.i = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void g(Uri linkUri) {
        ((ContentInfo.Builder) i).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) i).setExtras(extras);
    }

    @Override
    public j0.h_2 build() {
        ContentInfo info = ((ContentInfo.Builder) i).build();
        return new j0.h_2(info.getClip(), info.getSource(), info.getFlags(), info.getLinkUri(), info.getExtras());
    }
}
