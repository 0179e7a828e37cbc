// Stand-in for protobuf's GeneratedMessageLite.Builder (Tink's shaded copy): i is the message being
// built; e() copies it before a change once it has been built; b() builds.
package com.google.crypto.tink.shaded.protobuf;

public class v_2 {
    public GeneratedMessageLite i;
    private boolean built;

    public v_2(GeneratedMessageLite instance) {
        this.i = instance;
    }

    /** Copy-on-write: call before changing i. */
    public final void e() {
        if (built) {
            i = i.copy();
            built = false;
        }
    }

    /** The built message. */
    public final GeneratedMessageLite b() {
        built = true;
        return i;
    }
}
