package com.amap.location.support.app;

/**
 * Listens to the app state kept by MessageCenter. getAction is the mask of change codes it wants
 * (1 foreground, 2 scene, 4 navigation, 8 indoor, 16 disturb switch, 32 location); onChange gets
 * the code of each change in that mask.
 */
public abstract class MessageCenterListener {
    public abstract long getAction();

    public abstract void onChange(int action);
}
