// Stand-in for AndroidX DialogFragment: dialog is its dialog and onDismissListener the listener told
// when it is dismissed (the fragment itself unless replaced).
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    public Dialog dialog;
    public DialogInterface.OnDismissListener onDismissListener = this;
    public boolean dismissed;

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissed = true;
    }
}
