// Stand-in for the Geolocator plugin's ErrorCallback.
package x1;

public interface a_2 {
    void b(c_2 error);
}
