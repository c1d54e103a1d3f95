// Stand-in for the minimap renderer's map engine (com.sydedex.minimap.map.gmap.GLMapEngine, native): keeps the style data and textures handed to it; renders nothing.
package com.sydedex.minimap.map.gmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine behind {@link GLMapView}. No renderer is loaded: the style data and the textures set
 * by type are kept so that the current ones can be read back.
 */
public class GLMapEngine {

    private final Map<Integer, byte[]> mTextures = new HashMap<Integer, byte[]>();
    private byte[] mStyleData;
    private int mStyleDataType;
    private int mStyleDataFormat;

    /** Sets the style data of the given kind (0 base map, 1 indoor) in the given format (1 gzip). */
    public synchronized void setStyleData(byte[] styleData, int styleDataType, int dataFormat) {
        mStyleData = styleData;
        mStyleDataType = styleDataType;
        mStyleDataFormat = dataFormat;
    }

    /** Sets the texture of the given type (GLMapResManager.TEXTURE_*); null clears it. */
    public synchronized void setInternaltexture(byte[] data, int type) {
        if (data == null) {
            mTextures.remove(type);
        } else {
            mTextures.put(type, data);
        }
    }

    public synchronized byte[] getStyleData() {
        return mStyleData;
    }

}
