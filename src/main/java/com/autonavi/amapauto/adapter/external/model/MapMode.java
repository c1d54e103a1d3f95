package com.autonavi.amapauto.adapter.external.model;

/**
 * How the map is oriented: north up, car (heading) up in 2D, or the 3D view.
 */
public enum MapMode {
    MODE_NORTH,
    MODE_CAR,
    MODE_3D
}
