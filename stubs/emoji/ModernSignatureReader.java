// Stand-in for AndroidX emoji2's API 28 config helper: signatures from the signing info.
package emoji;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import platform.SignatureReader;

public class ModernSignatureReader extends SignatureReader {
    public ModernSignatureReader(int kind) {
        super(kind);
    }

    @Override
    public Signature[] readSignatures(PackageManager pm, String packageName)
            throws PackageManager.NameNotFoundException {
        PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
        SigningInfo signing = info.signingInfo;
        if (signing == null) {
            return super.readSignatures(pm, packageName);
        }
        Signature[] signers = signing.getApkContentsSigners();
        return signers != null ? signers : new Signature[0];
    }
}
