/*
 * Static entry points that native code can call by name to deliver status and message events to a
 * Java observer. Each one forwards its argument to the matching method on the given observer.
 * swig_jni_init is empty and is called from the observer's constructor.
 */
package com.autonavi.gbl.user.msgpush.observer;

import com.autonavi.gbl.user.msgpush.model.AimPoiPushMsg;
import com.autonavi.gbl.user.msgpush.model.AutoPushMsg;
import com.autonavi.gbl.user.msgpush.model.MsgPushStatus;
import com.autonavi.gbl.user.msgpush.model.ParkPushMsg;
import com.autonavi.gbl.user.msgpush.model.TeamPushMsg;
import com.autonavi.gbl.user.msgpush.model.TeamUploadResponseMsg;

public class MsgpushObserverJNI {

    /**
     * The body is empty, but calling it forces this class to load and initialize before the
     * director is connected.
     */
    static void swig_jni_init() {
    }

    /**
     * There is no null check, so a null observer throws NullPointerException here.
     */
    public static void SwigDirector_IMsgPushServiceObserver_notifyStatus(
            com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver observer,
            @MsgPushStatus.MsgPushStatus1 int status) {
        observer.notifyStatus(status);
    }

    /**
     * The numeric suffix matches the argument type: 0 is automatic push, 1 is destination
     * recommendation, 2 is park, 3 is team push and 4 is the team upload response.
     */
    public static void SwigDirector_IMsgPushServiceObserver_notifyMessage__SWIG_0(
            com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver observer, AutoPushMsg msg) {
        observer.notifyMessage(msg);
    }

    public static void SwigDirector_IMsgPushServiceObserver_notifyMessage__SWIG_1(
            com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver observer, AimPoiPushMsg msg) {
        observer.notifyMessage(msg);
    }

    public static void SwigDirector_IMsgPushServiceObserver_notifyMessage__SWIG_2(
            com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver observer, ParkPushMsg msg) {
        observer.notifyMessage(msg);
    }

    public static void SwigDirector_IMsgPushServiceObserver_notifyMessage__SWIG_3(
            com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver observer, TeamPushMsg msg) {
        observer.notifyMessage(msg);
    }

    public static void SwigDirector_IMsgPushServiceObserver_notifyMessage__SWIG_4(
            com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver observer, TeamUploadResponseMsg msg) {
        observer.notifyMessage(msg);
    }
}
