// Stand-in for Firebase components' OptionalProvider: value stays UNSET until provided once;
// waiter is the handler waiting for it.
package components;

import deferred.ProviderHandler;

public class FutureProvider {
    public static final Object UNSET = new Object();

    public volatile Object value = UNSET;
    public ProviderHandler waiter;

    public FutureProvider(ProviderHandler waiter) {
        this.waiter = waiter;
    }
}
