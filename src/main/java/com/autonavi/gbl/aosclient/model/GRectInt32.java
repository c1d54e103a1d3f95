/*
 * An integer rectangle given by four edge positions, all starting at 0; nothing here enforces any
 * order between the edges.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:Rect Int32
 */
public class GRectInt32 {
    /* 左位置 */
    public int left;
    /* 右位置 */
    public int right;
    /* 上位置 */
    public int top;
    /* 下位置 */
    public int bottom;

    public GRectInt32(){
        left = 0;
        right = 0;
        top = 0;
        bottom = 0;
    }
}
