package com.autonavi.minimap.data;

/**
 * The estimated arrival of a car route that an ETA request answers.
 */
public class RouteCarEtaInfo {
}
