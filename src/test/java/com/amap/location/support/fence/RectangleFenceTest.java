package com.amap.location.support.fence;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Geo-fences (job 88): the in/out rule that the fence detectors rest on. */
public class RectangleFenceTest {

    @Test
    public void rectangleBoundsAreInclusive() {
        RectangleFence fence = new RectangleFence(39.0, 116.0, 40.0, 117.0);
        assertTrue(fence.isIn(39.5, 116.5));
        assertTrue(fence.isIn(40.0, 117.0));
        assertFalse(fence.isIn(40.0001, 116.5));
        assertFalse(fence.isIn(39.5, 115.9999));
    }

    @Test
    public void polygonGivenAsLngLatReplacesTheRectangle() {
        // A triangle in "lng,lat" pairs; its corner (lng 117, lat 40) lies inside the rectangle but outside the triangle.
        RectangleFence fence = new RectangleFence(39.0, 116.0, 40.0, 117.0, "116,39;117,39;116,40");
        assertTrue(fence.isIn(39.2, 116.2));
        assertTrue(fence.isIn(39.0, 116.5));
        assertFalse(fence.isIn(39.9, 116.9));
    }

    @Test
    public void fewerThanThreeVerticesKeepTheRectangle() {
        RectangleFence fence = new RectangleFence(39.0, 116.0, 40.0, 117.0, "116,39;bad;117,39");
        assertTrue(fence.isIn(39.9, 116.9));
    }
}
