// Stand-in for a registry subscriber: its current subscription and what runs once it switched.
package registry;

public class Subscriber {
    public Subscription current;
    public final Runnable finisher;

    public Subscriber(Runnable finisher) {
        this.finisher = finisher;
    }
}
