package com.autonavi.map.route;

/**
 * The ways a route can be planned, with the value the route requests carry for each.
 */
public enum RouteType {
    CAR(0),
    BUS(1),
    ONFOOT(2);

    private final int value;

    RouteType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
