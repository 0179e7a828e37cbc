/*
 * Checks DeviceHelper.geometryBounds against hand-worked boxes for every GeoJSON geometry kind,
 * including polygon holes, nested collections and an empty multipoint. Each result array is
 * compared exactly, with the geometry's own JSON as the failure message. An unrecognised Geometry
 * implementation must throw a RuntimeException that names its class.
 */
package app.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.maplibre.geojson.BoundingBox;
import org.maplibre.geojson.Geometry;
import org.maplibre.geojson.GeometryCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.MultiLineString;
import org.maplibre.geojson.MultiPoint;
import org.maplibre.geojson.MultiPolygon;
import org.maplibre.geojson.Point;
import org.maplibre.geojson.Polygon;

/** GeoJSON bounding boxes, [west, south, east, north], as Turf computes them. */
public class GeometryTest {
    private static void assertBounds(Geometry geometry, double... expected) {
        // A zero delta demands exact equality; the inputs allow this because each bound is just a
        // minimum or maximum of the input coordinates.
        assertArrayEquals(geometry.toJson(), expected, DeviceHelper.INSTANCE.geometryBounds(geometry), 0);
    }

    @Test
    public void everyGeometryKindIsBoundedByAllItsPoints() {
        assertBounds(Point.fromJson("{\"type\":\"Point\",\"coordinates\":[44.36,33.31]}"), 44.36, 33.31, 44.36, 33.31);
        assertBounds(MultiPoint.fromJson("{\"type\":\"MultiPoint\",\"coordinates\":[[1,2],[3,-1],[-5,0]]}"),
                -5, -1, 3, 2);
        assertBounds(LineString.fromJson("{\"type\":\"LineString\",\"coordinates\":[[-10,5],[20,-7.5]]}"),
                -10, -7.5, 20, 5);
        assertBounds(MultiLineString.fromJson(
                "{\"type\":\"MultiLineString\",\"coordinates\":[[[0,0],[1,1]],[[-2,4],[5,3]]]}"), -2, 0, 5, 4);
        // Every ring counts, even one reaching past the outer ring.
        assertBounds(Polygon.fromJson("{\"type\":\"Polygon\",\"coordinates\":"
                + "[[[0,0],[10,0],[10,10],[0,10],[0,0]],[[2,2],[12,2],[2,-3],[2,2]]]}"), 0, -3, 12, 10);
        // West and south come from the second polygon, east 1 from the first, and north 7 from the
        // second.
        assertBounds(MultiPolygon.fromJson("{\"type\":\"MultiPolygon\",\"coordinates\":"
                + "[[[[0,0],[1,0],[1,1],[0,0]]],[[[-3,-3],[-2,-3],[-2,7],[-3,-3]]]]}"), -3, -3, 1, 7);
        // The nested collection's point at 99,4 sets both west and north, so collections are
        // walked recursively.
        assertBounds(GeometryCollection.fromJson("{\"type\":\"GeometryCollection\",\"geometries\":["
                + "{\"type\":\"Point\",\"coordinates\":[100,0]},"
                + "{\"type\":\"LineString\",\"coordinates\":[[101,-1],[102,1]]},"
                + "{\"type\":\"GeometryCollection\",\"geometries\":[{\"type\":\"Point\",\"coordinates\":[99,4]}]}]}"),
                99, -1, 102, 4);
        // No points at all keeps the start values.
        double inf = Double.POSITIVE_INFINITY;
        // West and south start at positive infinity and east and north at negative infinity; with
        // no point to compare they come back unchanged.
        assertBounds(MultiPoint.fromJson("{\"type\":\"MultiPoint\",\"coordinates\":[]}"), inf, inf, -inf, -inf);
    }

    @Test
    public void anUnknownGeometryKindThrows() {
        Geometry custom = new Geometry() {
            @Override
            public String type() {
                return "Circle";
            }

            @Override
            public String toJson() {
                return "{}";
            }

            @Override
            public BoundingBox bbox() {
                return null;
            }
        };
        try {
            DeviceHelper.INSTANCE.geometryBounds(custom);
            // fail throws an AssertionError, which the RuntimeException catch does not swallow.
            fail();
        } catch (RuntimeException e) {
            // The message uses the Class's toString, so it carries the "class " prefix before the
            // anonymous class's name.
            assertEquals("Unknown geometry class: " + custom.getClass(), e.getMessage());
        }
    }
}
