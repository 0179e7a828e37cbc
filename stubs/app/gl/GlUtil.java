// Stand-in for Egloo's GL helpers: the identity matrix and the glGetError check after each call.
package app.gl;

import android.opengl.GLES20;
import android.opengl.GLU;
import android.opengl.Matrix;
import android.util.Log;

public final class GlUtil {
    /** A 4x4 identity matrix. */
    public static final float[] matrix = new float[16];

    static {
        Matrix.setIdentityM(matrix, 0);
    }

    private GlUtil() {}

    /** Throws when the last GL call left an error, naming the operation. */
    public static void checkError(String operation) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String message = "Error during " + operation + ": glError 0x" + Integer.toHexString(error)
                    + ": " + GLU.gluErrorString(error);
            Log.e("Egloo", message);
            throw new RuntimeException(message);
        }
    }
}
