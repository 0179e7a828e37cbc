/*
 * Wraps one int handle that each constructor fills differently: a configured external OES texture
 * id, a compiled shader id, or for mode 2 a zero that combineDeadKey then uses as pending-accent
 * state. GL calls need a current context and each step checks GL errors.
 */
package app.graphics;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.KeyCharacterMap;

import app.gl.GlUtil;
import app.text.Strings;
import app.util.Failures;

public final class GlObject {
    public int handle_$libEglOO;

    /**
     * Any mode other than 2 creates a texture, binds it, sets nearest minification, linear
     * magnification and edge clamping, then unbinds so no binding stays active.
     */
    public GlObject(int mode) {
        switch (mode) {
            case 2:
                this.handle_$libEglOO = 0;
                return;
            default: {
                int[] generated = new int[1];
                int[] handles = new int[1];
                generated[0] = handles[0];
                GLES20.glGenTextures(1, generated, 0);
                handles[0] = generated[0];
                GlUtil.checkError("glGenTextures");
                this.handle_$libEglOO = handles[0];
                bind();
                GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_NEAREST);
                GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GlUtil.checkError("glTexParameter");
                unbind();
                return;
            }
        }
    }

    // Combines a pending dead key (accent) with the next key press.
    public Character combineDeadKey(int codePoint) {
        char c = (char) codePoint;
        int pending = this.handle_$libEglOO;
        // A set top bit marks a dead key: its low 31 bits are the accent, folded into any pending
        // accent so dead keys stack, and the raw cast char is returned.
        if ((0x80000000 & codePoint) != 0) {
            int accent = codePoint & 0x7fffffff;
            if (pending != 0) {
                this.handle_$libEglOO = KeyCharacterMap.getDeadChar(pending, accent);
            } else {
                this.handle_$libEglOO = accent;
            }
        } else if (pending != 0) {
            // A plain key composes with the pending accent; a result of 0 means no composition, so
            // the key's own char is returned, and the accent is cleared either way.
            int deadChar = KeyCharacterMap.getDeadChar(pending, codePoint);
            if (deadChar > 0) {
                c = (char) deadChar;
            }
            this.handle_$libEglOO = 0;
        }
        return c;
    }

    public final void bind() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.handle_$libEglOO);
        GlUtil.checkError("bind");
    }

    public final void unbind() {
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        // Unit 0 is left active, the same unit bind uses.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GlUtil.checkError("unbind");
    }

    /**
     * On a failed compile the shader is deleted before failing with the info log and source, so no
     * failed id is stored.
     */
    public GlObject(int type, String source) {
        int iGlCreateShader = GLES20.glCreateShader(type);
        GlUtil.checkError(Strings.concat("glCreateShader type=", type));
        GLES20.glShaderSource(iGlCreateShader, source);
        GLES20.glCompileShader(iGlCreateShader);
        int[] iArr = new int[1];
        GLES20.glGetShaderiv(iGlCreateShader, GLES20.GL_COMPILE_STATUS, iArr, 0);
        if (iArr[0] == 0) {
            String str = new StringBuilder("Could not compile shader ").append(type).append(": '")
                    .append((Object) GLES20.glGetShaderInfoLog(iGlCreateShader)).append("' source: ").append(source)
                    .toString();
            GLES20.glDeleteShader(iGlCreateShader);
            Failures.fail(str);
            throw null;
        }
        this.handle_$libEglOO = iGlCreateShader;
    }
}
