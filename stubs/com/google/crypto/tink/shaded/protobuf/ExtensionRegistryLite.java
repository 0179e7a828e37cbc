// Stand-in for protobuf's ExtensionRegistryLite (Tink's shaded copy); getEmptyRegistry() is the
// empty registry, which holds the real protobuf one.
package com.google.crypto.tink.shaded.protobuf;

public final class ExtensionRegistryLite {
    private static final ExtensionRegistryLite EMPTY =
            new ExtensionRegistryLite(com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());

    public final com.google.protobuf.ExtensionRegistryLite registry;

    private ExtensionRegistryLite(com.google.protobuf.ExtensionRegistryLite registry) {
        this.registry = registry;
    }

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
