package app.observable;

import app.channel.MethodChannelWrapper;

/**
 * Reports every result of applyTo and describe as an AbstractMethodError, so use it only where
 * those two methods are never called.
 */
public final class EmptyProperty extends PropertyBase {
    /**
     * Kind 0 gives INSTANCE an empty LinkedHashMap as its value.
     */
    public static final EmptyProperty INSTANCE = new EmptyProperty(0);

    public EmptyProperty(int i) {
        super(i);
    }

    // Not provided by this subclass.
    @Override
    public void applyTo(MethodChannelWrapper methodChannelWrapper) {
        throw new AbstractMethodError();
    }

    // Not provided by this subclass.
    @Override
    public String describe() {
        throw new AbstractMethodError();
    }
}
