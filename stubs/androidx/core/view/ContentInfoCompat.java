// Stand-in for AndroidX ContentInfoCompat: content offered to a view (clip, source, flags, link,
// extras), with its builder implementations: BuilderCompat31Impl wraps the platform
// ContentInfo.Builder (API 31), BuilderCompatImpl fills the fields itself on older releases.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public class ContentInfoCompat {
    public final ClipData clip;
    public final int source;
    public final int flags;
    public final Uri linkUri;
    public final Bundle extras;

    public ContentInfoCompat(ClipData clip, int source, int flags, Uri linkUri, Bundle extras) {
        this.clip = clip;
        this.source = source;
        this.flags = flags;
        this.linkUri = linkUri;
        this.extras = extras;
    }

    /**
     * In AndroidX, this builder interface also sets the clip, source and flags. Here it sets only
     * the link and extras, and BuilderCompatImpl takes clip, source and flags through public
     * fields.
     */
    public interface BuilderCompat {
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ContentInfoCompat build();
    }

    public static final class BuilderCompatImpl implements BuilderCompat {
        public ClipData clip;
        public int source;
        public int flags;
        public Uri linkUri;
        public Bundle extras;

        @Override
        public void setLinkUri(Uri linkUri) {
            this.linkUri = linkUri;
        }

        @Override
        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public ContentInfoCompat build() {
            return new ContentInfoCompat(clip, source, flags, linkUri, extras);
        }
    }

    public static final class BuilderCompat31Impl implements BuilderCompat {
        private final ContentInfo.Builder platformBuilder;

        public BuilderCompat31Impl(ClipData clip, int source) {
            this.platformBuilder = new ContentInfo.Builder(clip, source);
        }

        @Override
        public void setLinkUri(Uri linkUri) {
            platformBuilder.setLinkUri(linkUri);
        }

        @Override
        public void setExtras(Bundle extras) {
            platformBuilder.setExtras(extras);
        }

        @Override
        public ContentInfoCompat build() {
            ContentInfo info = platformBuilder.build();
            return new ContentInfoCompat(info.getClip(), info.getSource(), info.getFlags(), info.getLinkUri(),
                    info.getExtras());
        }
    }
}
