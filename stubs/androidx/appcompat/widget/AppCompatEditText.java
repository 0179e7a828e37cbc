// Stand-in for AppCompat's AppCompatEditText: an EditText that accepts content from the keyboard.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.EditText;

public class AppCompatEditText extends EditText {
    public AppCompatEditText(Context context) {
        super(context);
    }
}
