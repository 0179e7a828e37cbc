// Stand-in for a registry subscription: a key held in a slot of an owner; detach undoes it.
package registry;

public class Subscription {
    /** Where the subscription lives; owner is a registry.Owner. */
    public static class Slot {
        public final Object owner;

        public Slot(Object owner) {
            this.owner = owner;
        }
    }

    public final Object key;
    public final Slot slot;
    public final Runnable detach;

    public Subscription(Object key, Slot slot, Runnable detach) {
        this.key = key;
        this.slot = slot;
        this.detach = detach;
    }

    public Object key() {
        return key;
    }
}
