// Stand-in for protobuf's InvalidProtocolBufferException (Tink's shaded copy) as the generated
// messages' parse methods throw it.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

public class f0_2 extends IOException {
    public f0_2(String message) {
        super(message);
    }

    public f0_2(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
