package com.autonavi.gbl.guide.model;

/**
 * How a maneuver icon the engine drew was set up.
 */
public class ManeuverIconConfig {
}
