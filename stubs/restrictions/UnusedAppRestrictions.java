// Stand-in for AndroidX IntentCompat.createManageUnusedAppRestrictionsIntent.
package restrictions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public final class UnusedAppRestrictions {
    private UnusedAppRestrictions() {
    }

    /** The page that manages hibernation / permission auto-revoke for packageName. */
    public static Intent createManageIntent(Context context, String packageName) {
        Uri uri = Uri.fromParts("package", packageName, null);
        if (Build.VERSION.SDK_INT >= 31) {
            // From API 31 the controls live on the app details page.
            return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        }
        if (Build.VERSION.SDK_INT == 30) {
            return new Intent(Intent.ACTION_AUTO_REVOKE_PERMISSIONS, uri);
        }
        throw new UnsupportedOperationException(
                "Unused App Restriction features are not available on this device");
    }
}
