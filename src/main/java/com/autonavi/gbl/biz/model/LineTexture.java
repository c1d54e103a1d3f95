package com.autonavi.gbl.biz.model;

/**
 * The texture a track line is drawn with.
 */
public class LineTexture {
}
