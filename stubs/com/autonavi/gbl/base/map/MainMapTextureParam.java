// Stand-in for the map engine's texture parameter of the main map (com.autonavi.gbl.base.map.MainMapTextureParam): the type of the texture the app hands to GMainMapControl.setTexture; nothing in this build makes one.
package com.autonavi.gbl.base.map;

/**
 * A texture for the main map.
 */
public class MainMapTextureParam {
}
