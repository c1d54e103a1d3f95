// Stand-in for the minimap renderer's map engine (com.sydedex.minimap.map.gmap.GLMapEngine, native): takes the style data and textures handed to it; renders nothing.
package com.sydedex.minimap.map.gmap;

/**
 * The engine behind {@link GLMapView}. No renderer is loaded: the style data and the textures are
 * taken and not drawn.
 */
public class GLMapEngine {

    /** Sets the style data of the given kind (0 base map, 1 indoor) in the given format (1 gzip). */
    public void setStyleData(byte[] styleData, int styleDataType, int dataFormat) {
    }

    /** Sets the texture of the given type (GLMapResManager.TEXTURE_*); null clears it. */
    public void setInternaltexture(byte[] data, int type) {
    }
}
