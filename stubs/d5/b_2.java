// Stand-in for an image view of a Play services image loader.
package d5;

import android.content.Context;
import android.widget.ImageView;

public class b_2 extends ImageView {
    public b_2(Context context) {
        super(context);
    }
}
