/*
 * Turns a latitude/longitude and a level into one long tile id, using TileMath for the tile
 * coordinates and bit interleaving.
 */
package com.amap.location.report;

public class TileIds {
    public static long computeTileId(double latitude, double longitude, int level) {
        Pair<Integer, Integer> pair = TileMath.getTileForPoint(latitude, longitude, level);
        long ix = pair.getFirst().intValue();
        long iy = pair.getSecond().intValue();
        return TileMath.interleaveBits(ix, iy, level);
    }
}
