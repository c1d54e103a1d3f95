/*
 * Declares a parking scene manager: show or showWithAnimation displays a scene from a bundle,
 * dismiss hides it, and the current scene is an int kept through setState and getState. Scene
 * listeners receive push bundles and parking results. Time listeners get onStayTimeExceeded with a
 * time, and the stay time itself is set through setStayTime.
 */
package com.autonavi.service.module.basemap.smartpark;

import android.support.annotation.IntDef;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.gbl.user.personal.model.GParkOrderDetailResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ParkPushBundle;

public interface IParkSceneManager {
    /**
     * IntDef with SOURCE retention lets lint check ParkScene ints at compile time only.
     */
    @SuppressWarnings("unused")
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ParkScene.DEFAULT, ParkScene.PARK_ENTER, ParkScene.PARK_STATION_UNPAID, ParkScene.PARK_STATION_PAY_SUCCESS, ParkScene.PARK_STATION_PAY_FAILED,
            ParkScene.PARK_EXIT, ParkScene.PARKING_NOPASSWORD_PAY, ParkScene.PARKING_PAY_SUCCESS, ParkScene.PARKING_PAY_FAILED, ParkScene.PAY_QRCODE,
            ParkScene.PARKING_NOPASSWORDPAY_CANCEL_SUC, ParkScene.PARKING_PASSWORD_PAY_FEE, ParkScene.PARKING_PAY_STAY_TIME_EXCEEDED, ParkScene.NETWORK_FAILURE})
    @interface ParkScene {
        // All values differ: station steps are 0 to 4, in-parking payment steps are -100 to -106,
        // network failure is -1 and DEFAULT is -1000, so any two scenes compare unequal.
        int NETWORK_FAILURE = -1;
        int PARKING_NOPASSWORD_PAY = -100;
        int PARKING_PASSWORD_PAY_FEE = -101;
        int PARKING_PAY_SUCCESS = -102;
        int PARKING_PAY_FAILED = -103;
        int PARKING_NOPASSWORDPAY_CANCEL_SUC = -104;
        int PARKING_PAY_STAY_TIME_EXCEEDED = -105;
        int PAY_QRCODE = -106;

        int PARK_ENTER = 0;
        int PARK_STATION_UNPAID = 1;
        int PARK_STATION_PAY_SUCCESS = 2;
        int PARK_STATION_PAY_FAILED = 3;
        int PARK_EXIT = 4;
        int DEFAULT = -1000;
    }

    /**
     * 请求停车场类型。对应场景
     */
    @SuppressWarnings("unused")
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RequestType.BOOT, RequestType.ENTER_AUTO, RequestType.STATION, RequestType.THIRD})
    @interface RequestType {
        /**
         * 开机
         */
        int BOOT = 100;
        /**
         * 进入车联网
         */
        int ENTER_AUTO = 101;
        /**
         * 进入站内
         */
        int STATION = 102;
        /**
         * 第三方通知
         */
        int THIRD = 103;
    }

    void show(NodeFragmentBundle bundle, int id);

    void showWithAnimation(NodeFragmentBundle bundle, int slideInFromRightAnimationInt, boolean animation);

    void dismiss();

    int getState();

    void setState(@ParkScene int state);

    void addSceneListener(OnParkSceneListener listener);

    void addTimeListener(OnStayTimeListener listener);

    void setStayTime(long stayTime);

    void removeTimeListener(OnStayTimeListener observer);

    interface OnParkSceneListener {
        void onSceneChanged(ParkPushBundle bundle);

        /**
         * type has no IntDef tag, so nothing at compile time limits its values.
         */
        void onParkResult(int type, GParkOrderDetailResult model, NodeFragmentBundle fragmentBundle);
    }

    interface OnStayTimeListener {
        void onStayTimeExceeded(long time);
    }

    interface OnCompleteListener {
        void onComplete();
    }
}
