// Stand-in for local_auth's dialog button listener: a click on the button runs the given action.
package a6;

import android.content.DialogInterface;

public class c_2 implements DialogInterface.OnClickListener {
    private final Runnable action;

    public c_2(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action != null) {
            action.run();
        }
    }
}
