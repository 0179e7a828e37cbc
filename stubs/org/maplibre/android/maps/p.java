// Stand-in for a MapLibre listener interface the app's operation base implements; it declares no
// calls of its own here.
package org.maplibre.android.maps;

public interface p {
}
