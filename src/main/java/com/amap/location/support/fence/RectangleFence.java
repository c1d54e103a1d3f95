/*
 * Tests whether a latitude/longitude point lies in a fence: an inclusive box, or a polygon that
 * replaces the box when at least three vertices parse from the optional string. isIn picks the
 * polygon test when vertices exist; that test checks vertex and edge hits, then runs a ray-casting
 * parity count.
 */
package com.amap.location.support.fence;

import java.util.ArrayList;
import java.util.List;

public class RectangleFence {
    /**
     * Compared inclusively in isIn; if a "little" bound exceeds its "big" bound, no point passes
     * the box test.
     */
    public final double mLittleLat, mBigLat;
    public final double mLittleLng, mBigLng;
    
    /**
     * Only replaced by a list of three or more vertices, so a non-empty list always holds a usable
     * polygon.
     */
    private List<FenceVertex> polygonVertices = new ArrayList<>();
    
    public static class FenceVertex {
        public final double latitude;
        public final double longitude;
        
        public FenceVertex(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
        
        @Override
        public String toString() {
            return "(" + latitude + "," + longitude + ")";
        }
    }

    /**
     * Argument order is min lat, min lng, max lat, max lng.
     */
    public RectangleFence(double littleLat, double littleLng, double bigLat, double bigLng) {
        mLittleLat = littleLat;
        mBigLat = bigLat;
        mLittleLng = littleLng;
        mBigLng = bigLng;
    }
    
    // optional polygon vertices given as "lng,lat;lng,lat;..."
    public RectangleFence(double littleLat, double littleLng, double bigLat, double bigLng, String data) {
        mLittleLat = littleLat;
        mBigLat = bigLat;
        mLittleLng = littleLng;
        mBigLng = bigLng;
        
        // A null, empty or mostly unparseable string leaves the polygon empty and the box in
        // force.
        setVerticesFromString(data);
    }

    // ray casting point-in-polygon test; points on a vertex or edge count as inside
    private boolean isPointInPolygon(double lat, double lng) {
        if (polygonVertices.size() < 3) {
            return false;
        }
        
        try {
            boolean result = false;
            int n = polygonVertices.size();
            // j trails i by one and starts at the last vertex, so each (j, i) pair is an edge,
            // including the closing edge.
            for (int i = 0, j = n - 1; i < n; j = i++) {
                FenceVertex vi = polygonVertices.get(i);
                FenceVertex vj = polygonVertices.get(j);
                
                // A vertex hit within 1e-8 in both axes counts as inside before any crossing math.
                if (Math.abs(lat - vi.latitude) < 0.00000001 && Math.abs(lng - vi.longitude) < 0.00000001) {
                    return true;
                }
                
                if (isPointOnEdge(lat, lng, vi, vj)) {
                    return true;
                }
                
                // The edge straddles the point's latitude, which also means the two latitudes
                // differ, so the division below never divides by zero.
                if ((vi.latitude > lat) != (vj.latitude > lat)) {
                    double intersectLng = (vj.longitude - vi.longitude) * (lat - vi.latitude) / (vj.latitude - vi.latitude) + vi.longitude;
                    // Each crossing east of the point flips the parity; an odd count means inside,
                    // e.g. a point in the middle of a square crosses one edge eastward.
                    if (lng < intersectLng) {
                        result = !result;
                    }
                }
            }
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isPointOnEdge(double lat, double lng, FenceVertex v1, FenceVertex v2) {
        double minLng = Math.min(v1.longitude, v2.longitude) - 0.000001;
        double maxLng = Math.max(v1.longitude, v2.longitude) + 0.000001;
        double minLat = Math.min(v1.latitude, v2.latitude) - 0.000001;
        double maxLat = Math.max(v1.latitude, v2.latitude) + 0.000001;
        
        if (lng < minLng || lng > maxLng || lat < minLat || lat > maxLat) {
            return false;
        }
        
        // A near-zero cross product puts the point on the line through v1 and v2; the tolerance is
        // absolute, not scaled by edge length.
        double crossProduct = (lng - v1.longitude) * (v2.latitude - v1.latitude) - (lat - v1.latitude) * (v2.longitude - v1.longitude);
        if (Math.abs(crossProduct) > 0.000001) {
            return false;
        }
        
        // The projection must fall between 0 and the squared edge length: v1 (0,0), v2 at lng 2
        // lat 0, point lng 1 lat 0 gives cross 0 and dot 2 ≤ 4, so on the edge.
        double dotProduct = (lng - v1.longitude) * (v2.longitude - v1.longitude) + (lat - v1.latitude) * (v2.latitude - v1.latitude);
        if (dotProduct < -0.000001) {
            return false;
        }
        
        return dotProduct <= Math.pow(v2.longitude - v1.longitude, 2) + Math.pow(v2.latitude - v1.latitude, 2) + 0.000001;
    }
    
    private void setVerticesFromString(String verticesString) {
        if (verticesString == null || verticesString.isEmpty()) {
            return;
        }
        
        List<FenceVertex> vertices = new ArrayList<>();
        String[] points = verticesString.split(";");
        
        for (String point : points) {
            // Values past the first two are ignored; a pair with fewer than two values or an
            // unparseable number is skipped.
            String[] coords = point.trim().split(",");
            if (coords.length >= 2) {
                try {
                    double lat = Double.parseDouble(coords[0]);
                    double lng = Double.parseDouble(coords[1]);
                    // The first number of each pair becomes the vertex longitude and the second
                    // its latitude.
                    vertices.add(new FenceVertex(lng, lat));
                } catch (NumberFormatException e) {
                }
            }
        }
        
        if (vertices.size() >= 3) {
            this.polygonVertices = vertices;
        }
    }

    public boolean isIn(double lat, double lng) {
        if (polygonVertices.size() >= 3) {
            return isPointInPolygon(lat, lng);
        }
        
        return lat >= mLittleLat && lat <= mBigLat && lng >= mLittleLng && lng <= mBigLng;
    }

    @Override
    public String toString() {
        return "{" + mLittleLat + "," + mBigLat + "," + mLittleLng + "," + mBigLng + "}";
    }
}
