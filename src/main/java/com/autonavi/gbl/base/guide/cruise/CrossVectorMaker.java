package com.autonavi.gbl.base.guide.cruise;

/**
 * The textures of the vector enlargement of a junction, by day (Y) and night (N): sky, road,
 * arrow, and the car.
 */
public class CrossVectorMaker {
    public int skyResIdY;
    public int skyResIdN;
    public int roadResIdY;
    public int roadResIdN;
    public int arrowResIdY;
    public int arrowResIdN;
    public int carResId;
}
