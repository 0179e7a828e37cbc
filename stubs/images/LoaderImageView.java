// Stand-in for an image view of a Play services image loader.
package images;

import android.content.Context;
import android.widget.ImageView;

public class LoaderImageView extends ImageView {
    public LoaderImageView(Context context) {
        super(context);
    }
}
