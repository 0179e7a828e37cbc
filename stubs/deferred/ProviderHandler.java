// Stand-in for Firebase components' deferred-provider handler: told when the provider arrives.
package deferred;

public interface ProviderHandler {
    void handle(Object provider);

    /** Throws IllegalStateException with message. */
    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
