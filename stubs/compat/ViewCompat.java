// Stand-in for AndroidX Core's ViewCompat (the members the Dispatcher and MultiTask use;
// androidx.core.view.ViewCompat's stand-in holds the one OverlayManager uses): viewPropertyAnimatorMap
// is its view-to-animator map; performReceiveContent(view, payload) offers content to the view and
// returns what it did not take (null when all was taken).
package compat;

import android.content.ClipData;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import java.util.WeakHashMap;

import androidx.core.view.ContentInfoCompat;

public class ViewCompat {
    public static final WeakHashMap<View, Object> viewPropertyAnimatorMap = new WeakHashMap<>();

    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat payload) {
        if (Build.VERSION.SDK_INT >= 31) {
            ContentInfo info = new ContentInfo.Builder(payload.clip, payload.source).setFlags(payload.flags)
                    .setLinkUri(payload.linkUri).setExtras(payload.extras).build();
            ContentInfo rest = view.performReceiveContent(info);
            return rest == null ? null
                    : new ContentInfoCompat(rest.getClip(), rest.getSource(), rest.getFlags(), rest.getLinkUri(), rest.getExtras());
        }
        // Before API 31 an editable text view pastes the clip's text at its selection.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Editable) {
            TextView textView = (TextView) view;
            Editable text = (Editable) textView.getText();
            StringBuilder pasted = new StringBuilder();
            for (int n = 0; n < payload.clip.getItemCount(); n++) {
                ClipData.Item item = payload.clip.getItemAt(n);
                pasted.append(item.coerceToText(textView.getContext()));
            }
            int selStart = Selection.getSelectionStart(text);
            int selEnd = Selection.getSelectionEnd(text);
            // With no selection the text goes at the end.
            int start = selStart < 0 ? text.length() : Math.min(selStart, selEnd);
            int end = selStart < 0 ? text.length() : Math.max(selStart, selEnd);
            text.replace(start, end, pasted);
            return null;
        }
        return payload;
    }
}
