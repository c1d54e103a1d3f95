package com.autonavi.amapauto.jni.protocol.data;

/**
 * The navigation side's answer to a traffic-event report (older, typed form): type 0 the report
 * failed, 1 it was sent, 2 the report view is shown, 3 the manual report guide is shown, 4 the
 * report view is closed.
 */
public class TrafficReportResultData extends ALResponeData {
    public int type;

    @Override
    public String toString() {
        return "TrafficReportResultData{type=" + type + ", " + super.toString() + "}";
    }
}
