// Stand-in for AndroidX ProfileInstaller: records, once per app update, whether a baseline
// profile ships in the assets, and reports the outcome to the diagnostics on the executor;
// LOG_DIAGNOSTICS is the diagnostics that logs.
package androidx.profileinstaller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public final class ProfileInstaller {
    private ProfileInstaller() {}

    public static final int RESULT_INSTALLED = 1;
    public static final int RESULT_ALREADY_INSTALLED = 2;
    public static final int RESULT_PROFILE_NOT_FOUND = 6;
    public static final int RESULT_IO_EXCEPTION = 7;

    public interface DiagnosticsCallback {
        void onResultReceived(int code, Object data);
    }

    public static final DiagnosticsCallback LOG_DIAGNOSTICS = (code, data) -> Log.d("ProfileInstaller", "result " + code);

    public static void writeProfile(Context context, Executor executor, DiagnosticsCallback diagnostics, boolean force) {
        int code;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String stamp = String.valueOf(info.lastUpdateTime);
            File marker = new File(context.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            if (!force && marker.exists() && stamp.equals(read(marker))) {
                code = RESULT_ALREADY_INSTALLED;
            } else if (!hasAsset(context, "dexopt/baseline.prof")) {
                code = RESULT_PROFILE_NOT_FOUND;
            } else {
                // This stub only records the update stamp. AndroidX ProfileInstaller first
                // transcodes the asset profile and writes it where ART reads reference profiles.
                try (FileOutputStream out = new FileOutputStream(marker)) {
                    out.write(stamp.getBytes(StandardCharsets.UTF_8));
                }
                code = RESULT_INSTALLED;
            }
        } catch (Exception e) {
            code = RESULT_IO_EXCEPTION;
        }
        final int result = code;
        executor.execute(() -> diagnostics.onResultReceived(result, null));
    }

    private static boolean hasAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String read(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
