/*
 * Thin static wrappers around Android biometric, window and keystore builder calls: they create
 * prompt builders and crypto objects, attach a negative button that runs its listener on a given
 * executor, set a window's cutout mode, and turn on StrongBox or unlocked-device requirements for
 * key specs. No state is kept; each method acts only on the object passed in.
 */
package app.compat.params;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowManager;

import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;

public abstract class BiometricHelper {

    public static BiometricPrompt.Builder newBiometricPromptBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    public static BiometricPrompt.CryptoObject newCryptoObject(Cipher cipher) {
        return new BiometricPrompt.CryptoObject(cipher);
    }

    public static void ignoreAuthResult(Object o) {
        // The cast throws ClassCastException when o is a non-null object of another type; null
        // passes.
        BiometricPrompt.AuthenticationResult result = (BiometricPrompt.AuthenticationResult) o;
    }

    public static void setNegativeButtonWithExecutor(
            BiometricPrompt.Builder builder,
            CharSequence title,
            ExecutorService executor,
            DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(title, executor, listener);
    }

    public static void setNegativeButtonWithExecutor2(
            BiometricPrompt.Builder builder,
            CharSequence title,
            ExecutorService executor,
            DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(title, executor, listener);
    }

    public static void enableShortEdgeCutout(WindowManager.LayoutParams params) {
        // Lets the window's content extend into the display cutout area on the screen's short
        // edges.
        params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void noOp() {
    }

    public static void setStrongBoxBacked(KeyGenParameterSpec.Builder builder) {
        // With StrongBox required, key generation fails on devices that have no StrongBox
        // hardware.
        builder.setIsStrongBoxBacked(true);
    }

    public static void setUnlockedDeviceRequired(KeyGenParameterSpec.Builder builder) {
        builder.setUnlockedDeviceRequired(true);
    }

    public static KeyGenParameterSpec.Builder setUnlockedDeviceRequiredChained(
            KeyGenParameterSpec.Builder builder) {
        // Returns the builder that was passed in, so callers can keep chaining further setters.
        return builder.setUnlockedDeviceRequired(true);
    }
}
