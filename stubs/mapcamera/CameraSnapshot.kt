// Stand-in for a map widget's saved camera state (Kotlin: callers use named arguments).
package mapcamera

import org.maplibre.android.geometry.LatLng

data class CameraSnapshot(
    val target: LatLng?,
    val bearing: Double,
    val tilt: Double,
    val zoom: Double,
    val padding: DoubleArray?,
)
