package com.autonavi.gbl.map.gloverlay;

/**
 * A textured plane to lay on the map (GLPlaneOverlay.addPlaneItem).
 */
public class GLPlaneProperty {
}
