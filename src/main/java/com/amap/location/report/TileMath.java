/*
 * Converts longitude and latitude into tile indices. latLngToTile and tileBounds split the globe
 * into 2^zoom columns over 360° and 2^zoom rows over 180°, with row 0 at the top. lonLatToTile
 * instead turns coordinates into fixed-point integers and scales them down by a zoom-dependent
 * power of two. getTileForPoint combines both: it picks a base level, measures one tile step and
 * the grid origin in fixed-point units, and divides the point's offset by that step.
 * interleaveBits merges two coordinates into one key.
 */
package com.amap.location.report;

/**
 * 地图瓦片相关的坐标算法
 */
public class TileMath {

    public static class Bounds {
        private double south;

        private double north;

        private double east;

        private double west;

        public Bounds(double west, double south, double east, double north) {
            this.south = west;
            this.west = south;
            this.north = east;
            this.east = north;
        }

        public static double getSouth(Bounds bounds) {
            return bounds.east;
        }

        public static double getWest(Bounds bounds) {
            return bounds.west;
        }

        public static double getNorth(Bounds bounds) {
            return bounds.north;
        }

        public static double getEast(Bounds bounds) {
            return bounds.south;
        }
    }

    public enum GeometryType {
        POINT, LINE, POLYGON, BUILDING
    }

    /**
     * Clamps to ±90/±180, converts both values with lonToInt, then divides by 2^z, where z =
     * quadKeyShift(tileZoomLevel, maxZoom).
     */
    public static Pair<Integer, Integer> lonLatToTile(int tileZoomLevel, int maxZoom, double lon, double lat,
                                                       boolean isArcSeconds) {
        int z = quadKeyShift(tileZoomLevel, maxZoom);
        // transform arc seconds to degree
        if (!isArcSeconds) {
            lat = lat / 3600.0;
            lon = lon / 3600.0;
        }
        // truncate to min and max
        lat = (lat < -90.0 ? -90.0 : lat);
        lat = (lat > 90.0 ? 90.0 : lat);
        lon = (lon < -180.0 ? -180.0 : lon);
        lon = (lon > 180.0 ? 180.0 : lon);
        int x = lonToInt(lon);
        int y = lonToInt(lat);
        // z is used as an int shift, so Java takes it modulo 32.
        double divisor = (double) (1 << z);
        double xTemp = (double) x / divisor;
        double yTemp = (double) y / divisor;
        // Rounds half away from zero: 2.5 becomes 3 and -2.5 becomes -3.
        int xOut = (int) (xTemp > 0 ? xTemp + 0.5 : xTemp - 0.5);
        int yOut = (int) (yTemp > 0 ? yTemp + 0.5 : yTemp - 0.5);
        return new Pair<>(xOut, yOut);
    }

    /**
     * a lon to int from -180 to 180.
     *
     * @param lon <=180
     */
    public static int lonToInt(double lon) {
        // 这里要判断180 度
        if (Math.abs(lon - 180.0) <= 1e-6) {
            // 180° would come out as 2^31, which overflows an int, so any value within 1e-6 of it
            // is pinned to Integer.MAX_VALUE. For comparison, 90 maps to 2^30.
            return Integer.MAX_VALUE;
        }
        return (int) ((lon * 2147483648.0) / 180.0 + .5);
    }

    public static int quadKeyShift(int quadKeyLevel, int z) {
        // For example, level 10 with z 12 gives a shift of 11.
        return 33 - quadKeyLevel - z;
    }

    public static Pair<Integer, Integer> latLngToTile(double lng, double lat, int zoom) {
        // At zoom 2 the tiles are 90° wide and 45° tall, so lng 100, lat 30 gives x = 280/90 = 3
        // and y = 4 - (120/45 = 2) - 1 = 1.
        int n = 1 << zoom;
        int xTile = (int) ((lng - -180.0) / (360.0 / n));
        int yTile = n - (int) ((lat - -90.0) / (180.0 / n)) - 1;
        return new Pair<>(xTile, yTile);
    }

    // 获取瓦片最小的使用层级
    public static int minZoomFor(int zoom, GeometryType geometryType) {
        // LINE returns 11 below zoom 5, 13 from zoom 14, and 12 otherwise. POLYGON and BUILDING
        // always return 12. Any other value, including null, takes the point branch: 11 up to zoom
        // 3, then 12.
        if (GeometryType.LINE.equals(geometryType)) {
            if (zoom < 5) {
                return 11;
            } else if (zoom >= 14) {
                return 13;
            }
        } else if (!GeometryType.POLYGON.equals(geometryType) && !GeometryType.BUILDING.equals(geometryType)) {
            // point geometry type
            if (zoom <= 3) {
                return 11;
            }
        }
        return 12;
    }

    // 交错合并两个坐标的二进制位，并加上层级偏移
    public static long interleaveBits(long x, long y, int z) {
        // Bit i of x lands at bit 2i and bit i of y at bit 2i+1, after a negative y is shifted up
        // by 2147483647. For x=1, y=1 this gives 3 before the level offset 2^(z+16) is added.
        long result = 0;
        if (y < 0) {
            y = y + 2147483647;
        }
        int shift = 0;
        int bit = 1;
        while (shift < 32) {
            long mask = bit;
            long xBit = (x & mask) << shift;
            shift++;
            result |= (mask & y) << shift | xBit;
            bit <<= 1;
        }
        return result + (1L << (z + 16));
    }

    public static Pair<Integer, Integer> getTileForPoint(double longitude, double latitude, int zoom) {
        int minZoom = minZoomFor(zoom, GeometryType.LINE);
        Pair<Integer, Integer> baseP = TileMath.lonLatToTile(zoom, minZoom, latitude, longitude, true);
        int tileX = baseP.getFirst();
        int tileY = baseP.getSecond();
        int tileCount = 1 << zoom;

        // 按层级选取基准瓦片层级：0，5 或 10
        int iterator = 0;
        if (zoom >= 10) {
            iterator = 5;
        }
        if (zoom >= 5) {
            iterator += 5;
        }
        int stepTileCount = 1 << (zoom - iterator);
        Pair<Integer, Integer> baseTilePair = latLngToTile(longitude, latitude, iterator);
        Bounds baseRect = tileBounds(baseTilePair.getFirst(), baseTilePair.getSecond(),
                iterator);
        double stepInMinutesY = (Bounds.getSouth(baseRect) - Bounds.getWest(baseRect)) / stepTileCount;
        double stepInMinutesX = (Bounds.getNorth(baseRect) - Bounds.getEast(baseRect)) / stepTileCount;

        //把最小单位的瓦片步长整到最小的使用的瓦片的分钟步长
        Pair<Integer, Integer> stepPair = TileMath.lonLatToTile(zoom,
                minZoom, stepInMinutesY, stepInMinutesX, true);
        //计算出精确的瓦片
        Pair<Integer, Integer> zeroTilePair = TileMath.lonLatToTile(zoom,
                minZoom, -180.0, -90.0, true);

        // The offset from the (-180, -90) origin in fixed-point units, divided by one tile step,
        // gives the column. The row is then flipped so that row 0 is at the top, as in
        // latLngToTile.
        int dxInMinutes = tileX - zeroTilePair.getFirst();
        int dyInMinutes = tileY - zeroTilePair.getSecond();

        tileX = dxInMinutes / stepPair.getFirst();
        tileY = (tileCount - (dyInMinutes / stepPair.getSecond())) - 1;
        return new Pair<>(tileX, tileY);
    }

    /**
     * Inverts latLngToTile by turning the top-based row into j, counted from the bottom. Tile
     * (3,1) at zoom 2 spans latitudes 0 to 45 and longitudes 90 to 180.
     */
    public static Bounds tileBounds(int tx, int ty, int zoom) {
        int n = 1 << zoom;
        double stepX = 360.0 / n;
        double stepY = 180.0 / n;
        int j = n - ty - 1;
        return new Bounds(j * stepY + -90.0, tx * stepX + -180.0, stepY * (j + 1.0) + -90.0,
                stepX * (tx + 1.0) + -180.0);
    }

}
