// Stand-in for protobuf's InvalidProtocolBufferException (Tink's shaded copy) and its factory
// methods for the usual decoding failures.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }

    /** An invalid tag: field number zero or an unknown wire type. */
    public static InvalidProtocolBufferException invalidTag() {
        return new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
    }

    /** A length prefix below zero. */
    public static InvalidProtocolBufferException negativeSize() {
        return new InvalidProtocolBufferException(
                "CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    /** A message that does not parse, such as a group without its end tag. */
    public static InvalidProtocolBufferException parseFailure() {
        return new InvalidProtocolBufferException("Failed to parse the message.");
    }

    /** Input that ends inside a field. */
    public static InvalidProtocolBufferException truncatedMessage() {
        return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly "
                + "in the middle of a field.  This could mean either that the input has been truncated or that an "
                + "embedded message misreported its own length.");
    }
}
