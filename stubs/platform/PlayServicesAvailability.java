// Stand-in for Play services' GoogleApiAvailability: checks the installed Play services package.
package platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

public class PlayServicesAvailability {
    public static final String PACKAGE = "com.google.android.gms";
    /** The lowest Play services version this app accepts. */
    public static final int requiredVersion = 12451000;
    public static final PlayServicesAvailability instance = new PlayServicesAvailability();

    /** A ConnectionResult code for the Play services package on this device. */
    public int check(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
        ApplicationInfo app = info.applicationInfo;
        if (app != null && !app.enabled) {
            return ConnectionResult.SERVICE_DISABLED;
        }
        if (info.getLongVersionCode() < minVersion) {
            return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        }
        return ConnectionResult.SUCCESS;
    }
}
