package com.autonavi.gbl.map;

/**
 * Told the render state of a map (state 2: a frame has been drawn).
 */
public interface GRenderMapCB {
    void OnRenderMap(int mapId, int state);
}
