package com.autonavi.common.model;

/**
 * A POI made from a point on the map whose name and address come from (reverse) geocoding.
 */
public interface GeocodePOI extends POI {
}
