package com.autonavi.gbl.biz.observer;

/**
 * Supplies the map styles that the biz layer draws its overlays with.
 */
public interface IMapStyleReader {
}
