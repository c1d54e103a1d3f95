package com.autonavi.gbl.map.gloverlay;

/**
 * A marker texture of the map engine; the app's markers (Marker) describe theirs with a
 * GLTextureProperty and upload it to the engine.
 */
public class GLMarker {
}
