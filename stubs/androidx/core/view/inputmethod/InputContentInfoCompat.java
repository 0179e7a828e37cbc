// Stand-in for AndroidX InputContentInfoCompat: impl is its API 25 implementation, which wraps the
// platform InputContentInfo.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class InputContentInfoCompat {
    public final InputContentInfoCompatApi25Impl impl;

    public InputContentInfoCompat(InputContentInfo info) {
        this.impl = new InputContentInfoCompatApi25Impl(info);
    }

    public static final class InputContentInfoCompatApi25Impl {
        private final InputContentInfo info;

        public InputContentInfoCompatApi25Impl(InputContentInfo info) {
            this.info = info;
        }

        public ClipDescription getDescription() {
            return info.getDescription();
        }

        /** The platform object, as handed on to the editor. */
        public Object getInputContentInfo() {
            return info;
        }

        public Uri getContentUri() {
            return info.getContentUri();
        }

        public void requestPermission() {
            info.requestPermission();
        }

        public Uri getLinkUri() {
            return info.getLinkUri();
        }
    }
}
