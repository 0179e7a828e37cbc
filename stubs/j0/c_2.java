// Stand-in for AndroidX ContentInfoCompat.Builder.
package j0;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    void g(Uri linkUri);

    void setExtras(Bundle extras);

    h_2 build();
}
