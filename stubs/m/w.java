// Stand-in for AppCompat's AppCompatEditText: an EditText that accepts content from the keyboard.
package m;

import android.content.Context;
import android.widget.EditText;

public class w extends EditText {
    public w(Context context) {
        super(context);
    }
}
