/*
 * Groups codepoint blocks under one category, starting with an empty category and an empty,
 * non-null block list.
 */
package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

public class GCodepointInfo{
    //类别
    public String  category;
    //地块列表
    public ArrayList<GCodepointBlock> blocks;
    public GCodepointInfo() {
        category =  "";
        blocks =  new ArrayList<GCodepointBlock>();
    }
}
