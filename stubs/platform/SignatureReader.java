// Stand-in for AndroidX emoji2's DefaultEmojiCompatConfig helper: reads a package's signatures.
package platform;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureReader {
    public final int kind;

    public SignatureReader(int kind) {
        this.kind = kind;
    }

    /** The package's signatures; empty when it has none. */
    @SuppressWarnings("deprecation")
    public Signature[] readSignatures(PackageManager pm, String packageName)
            throws PackageManager.NameNotFoundException {
        PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return info.signatures != null ? info.signatures : new Signature[0];
    }
}
