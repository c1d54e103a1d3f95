// Stand-in for the minimap renderer's map animation (com.sydedex.minimap.map.gmap.glanimation.ADGLMapAnimGroup): the target camera values one animation moves to.
package com.sydedex.minimap.map.gmap.glanimation;

/**
 * Targets of one map animation. A target that was not set keeps its has* flag false and leaves
 * that camera value as it is.
 */
public class ADGLMapAnimGroup {
    public boolean hasDstCenter;
    public int dstCenterX;
    public int dstCenterY;
    public boolean hasDstAngle;
    public float dstAngle;
    public boolean hasDstFlyoverAngle;
    public float dstFlyoverAngle;
    public boolean hasDstZoomer;
    public float dstZoomer;
}
