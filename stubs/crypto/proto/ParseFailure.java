// Turns the real protobuf parse failure into the shaded InvalidProtocolBufferException that the
// shaded-protobuf build's parse methods throw.
package crypto.proto;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

final class ParseFailure {
    private ParseFailure() {}

    static InvalidProtocolBufferException of(com.google.protobuf.InvalidProtocolBufferException cause) {
        InvalidProtocolBufferException failure = new InvalidProtocolBufferException(cause.getMessage());
        failure.initCause(cause);
        return failure;
    }
}
