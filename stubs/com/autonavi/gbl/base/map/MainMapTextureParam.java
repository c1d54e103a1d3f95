// Stand-in for the map engine's texture parameter of the main map (com.autonavi.gbl.base.map.MainMapTextureParam): holds the texture the app hands to GMainMapControl.setTexture.
package com.autonavi.gbl.base.map;

/**
 * A texture for the main map: its id, the picture data and its size.
 */
public class MainMapTextureParam {
    public int resId;
    public byte[] data;
    public int width;
    public int height;
}
