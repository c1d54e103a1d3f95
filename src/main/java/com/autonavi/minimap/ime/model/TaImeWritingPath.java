package com.autonavi.minimap.ime.model;

/**
 * The points of the strokes written on the handwriting board, as x and y arrays of the same
 * length; num is the number of points held.
 */
public class TaImeWritingPath {
    private int[] xPoints;
    private int[] yPoints;
    private int num;

    public TaImeWritingPath(int[] xPoints, int[] yPoints, int num) {
        this.xPoints = xPoints;
        this.yPoints = yPoints;
        this.num = num;
    }

    public int[] getXPoints() {
        return xPoints;
    }

    public int[] getYPoints() {
        return yPoints;
    }

    public int getNum() {
        return num;
    }
}
