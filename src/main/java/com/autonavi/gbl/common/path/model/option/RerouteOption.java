package com.autonavi.gbl.common.path.model.option;

/**
 * 重算参数: the options of a reroute request (RouteService.requestReroute), and of the reroute the
 * guide engine asks for (the reroute type tells why: off route, better route, ...).
 */
public class RerouteOption extends RouteOption {
    private int rerouteType;

    public RerouteOption() {
    }

    public RerouteOption(int rerouteType) {
        this.rerouteType = rerouteType;
    }

    public int getRerouteType() {
        return rerouteType;
    }

    public void setRerouteType(int rerouteType) {
        this.rerouteType = rerouteType;
    }
}
