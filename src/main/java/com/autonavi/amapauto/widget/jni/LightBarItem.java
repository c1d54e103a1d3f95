package com.autonavi.amapauto.widget.jni;

/**
 * One segment of the widget's traffic light bar: its length in metres and its traffic status.
 */
public class LightBarItem {
    public int length;
    public int status;

    @Override
    public String toString() {
        return "LightBarItem{length=" + length + ", status=" + status + "}";
    }
}
