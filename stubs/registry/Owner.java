// Stand-in for a lifecycle owner as the registry sees it: active or not.
package registry;

public interface Owner {
    boolean isActive();
}
