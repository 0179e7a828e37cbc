/*
 * Looks up an attribute or uniform location in a program by name and keeps it, logging and failing
 * when the location is negative. The two-int constructor orders its arguments instead of looking
 * anything up.
 */
package app.graphics;

import android.opengl.GLES20;
import android.util.Log;

import app.errors.BranchException;
import app.gl.GlUtil;
import app.util.Failures;

public class ShaderVariable {
    public int location;
    public int index;

    public ShaderVariable(int programHandle, VariableKind type, String name) {
        int hUniform;
        switch (type) {
            case ATTRIB:
                hUniform = GLES20.glGetAttribLocation(programHandle, name);
                break;
            case UNIFORM:
                hUniform = GLES20.glGetUniformLocation(programHandle, name);
                break;
            default:
                throw new BranchException(0);
        }
        // On success location and index hold the same value.
        this.location = hUniform;
        float[] matrix = GlUtil.matrix;
        if (hUniform < 0) {
            String message = "Unable to locate " + name + " in program";
            Log.e("Egloo", message);
            Failures.fail(message);
            throw null;
        }
        this.index = hUniform;
    }

    /**
     * The larger value goes to location, the smaller to index; for example (5, 2) gives location
     * 5, index 2.
     */
    public ShaderVariable(int index, int location) {
        this.location = Math.max(index, location);
        this.index = Math.min(index, location);
    }

    public ShaderVariable() {
    }
}
