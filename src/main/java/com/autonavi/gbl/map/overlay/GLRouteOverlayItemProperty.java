package com.autonavi.gbl.map.overlay;

/**
 * The look of one line type of the route overlay: the line and texture type, how it is drawn and
 * whether its colour fades along the line.
 */
public class GLRouteOverlayItemProperty {
    public int lineType;
    public int textureType;
    private RouteOverlayParam param;
    private boolean needColorGradient;

    public GLRouteOverlayItemProperty(int lineType, int textureType) {
        this.lineType = lineType;
        this.textureType = textureType;
    }

    public void setParam(RouteOverlayParam param) {
        this.param = param;
    }

    public RouteOverlayParam getParam() {
        return param;
    }

    public void setNeedColorGradient(boolean needColorGradient) {
        this.needColorGradient = needColorGradient;
    }

    public boolean isNeedColorGradient() {
        return needColorGradient;
    }
}
