// Stand-in for protobuf's MessageSchema (Tink's shaded copy). Its messages are UnknownFieldSetLite
// field sets: every field is kept by tag, decoded with the app's array decoders in PluginSupport.
package com.google.crypto.tink.shaded.protobuf;

import app.garrinor.plugin.PluginSupport;
import decoding.DecodeRegisters;

public class MessageSchema implements Schema {
    @Override
    public Object newInstance() {
        return UnknownFieldSetLite.newInstance();
    }

    @Override
    public void makeImmutable(Object message) {
        ((UnknownFieldSetLite) message).makeImmutable();
    }

    @Override
    public void mergeFrom(Object message, byte[] data, int position, int end, DecodeRegisters registers)
            throws InvalidProtocolBufferException {
        if (parseMessage(message, data, position, end, 0, registers) != end) {
            throw InvalidProtocolBufferException.parseFailure();
        }
    }

    /**
     * Reads fields into message from position until limit, or, when endGroup is not 0, until the
     * tag endGroup (which is consumed). Returns the position after the last byte read.
     */
    public int parseMessage(Object message, byte[] data, int position, int limit, int endGroup, DecodeRegisters registers)
            throws InvalidProtocolBufferException {
        UnknownFieldSetLite fields = (UnknownFieldSetLite) message;
        while (position < limit) {
            position = PluginSupport.readVarint32(data, position, registers);
            int tag = registers.intValue;
            if (endGroup != 0 && tag == endGroup) {
                return position;
            }
            position = PluginSupport.decodeUnknownField(tag, data, position, limit, fields, registers);
        }
        if (position > limit || endGroup != 0) {
            throw InvalidProtocolBufferException.parseFailure();
        }
        return position;
    }
}
