/*
 * Holds one decoded VTG sentence: course over ground against true and against magnetic north, and
 * ground speed in both knots and km/h, each value paired with an int field for its unit marker.
 */
package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 地面真北航向和速率信息
 *
 */
@JniDto
public class LocGpvtg {
    public float                course;         // 真北方向航向(000.0-359.9)，单位为度，相对于真北
    public int                  unitT;          // 航向单位 T(真北方向)
    public int                  magCourse;      // 磁北方向航向(000.0-359.9)，单位为度，相对于磁北
    public int                  unitM;          // 航向单位 M(磁北方向)
    public float                speedN;         // 地面速率(000.0-999.9)，地面速率(航海英里/小时、节)
    public int                  unitN;          // 地面速率单位 N(节)
    /**
     * The km/h bound is the knot bound times 1.852: 999.9 × 1.852 ≈ 1851.8.
     */
    public float                speedK;         // 地面速率(0000.0-1851.8)，地面速率(公里/小时)
    public int                  unitK;          // 地面速率单位 K(公里/小时)
}
