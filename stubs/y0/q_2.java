// Stand-in for AndroidX DialogFragment: l0 is its dialog and d0 the listener told when it is dismissed
// (the fragment itself unless replaced).
package y0;

import android.app.Dialog;
import android.content.DialogInterface;

public class q_2 extends u_2 implements DialogInterface.OnDismissListener {
    public Dialog l0;
    public DialogInterface.OnDismissListener d0 = this;
    public boolean dismissed;

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissed = true;
    }
}
