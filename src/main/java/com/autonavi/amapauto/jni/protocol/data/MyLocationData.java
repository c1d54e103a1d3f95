package com.autonavi.amapauto.jni.protocol.data;

/**
 * The name of the current position.
 */
public class MyLocationData extends ALResponeData {

    public String name;
    public String myLocationName;

    @Override
    public String toString() {
        return "MyLocationData{" + "name=" + name + ", "
                + "myLocationName=" + myLocationName + "}";
    }
}
