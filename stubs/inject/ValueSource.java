// Stand-in for Firebase components' Provider: supplies a value on demand.
package inject;

public interface ValueSource<T> {
    T get();
}
