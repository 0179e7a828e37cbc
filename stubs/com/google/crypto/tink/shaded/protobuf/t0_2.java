// Stand-in for protobuf's MessageSchema (Tink's shaded copy). Its messages are f1_2 field sets:
// every field is kept by tag, decoded with the app's array decoders in PluginSupport.
package com.google.crypto.tink.shaded.protobuf;

import app.garrinor.plugin.PluginSupport;
import decoding.DecodeRegisters;

public class t0_2 implements c1_2 {
    @Override
    public Object d() {
        return f1_2.c();
    }

    @Override
    public void b(Object message) {
        ((f1_2) message).makeImmutable();
    }

    @Override
    public void f(Object message, byte[] data, int position, int end, DecodeRegisters registers)
            throws InvalidProtocolBufferException {
        if (E(message, data, position, end, 0, registers) != end) {
            throw InvalidProtocolBufferException.f();
        }
    }

    /**
     * Reads fields into message from position until limit, or, when endGroup is not 0, until the
     * tag endGroup (which is consumed). Returns the position after the last byte read.
     */
    public int E(Object message, byte[] data, int position, int limit, int endGroup, DecodeRegisters registers)
            throws InvalidProtocolBufferException {
        f1_2 fields = (f1_2) message;
        while (position < limit) {
            position = PluginSupport.readVarint32(data, position, registers);
            int tag = registers.intValue;
            if (endGroup != 0 && tag == endGroup) {
                return position;
            }
            position = PluginSupport.decodeUnknownField(tag, data, position, limit, fields, registers);
        }
        if (position > limit || endGroup != 0) {
            throw InvalidProtocolBufferException.f();
        }
        return position;
    }
}
