/*
 * Handles requests to send a screen's content to the background. Display 0 moves the whole task
 * back through GAdaAndroid, and any other display id finishes the Activity registered for it in
 * DISPLAY_ACTIVITY_MAP. notifyDisplayMoveBack wraps the same logic in Parcel decoding and
 * encoding.
 */
package com.autonavi.amapauto.jni;

import android.app.Activity;
import android.os.Parcel;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.Logger2;

public class RequestDisplayMoveBack {
    /**
     * Maps a display id to its Activity. Weak references let a finished Activity be collected, and
     * a collected or missing entry makes the request fail.
     */
    public static volatile HashMap<Integer, WeakReference<Activity>> DISPLAY_ACTIVITY_MAP = new HashMap<>();
    private static final String TAG = "RequestDisplayMoveBack";
    /**
     * 任务已完成
     */
    private static final int WELL_DONE = 0;
    /**
     * 主屏
     */
    private static final int DISPLAY_MAIN = 0;

    /**
     * The incoming parcel is recycled after decoding, so the caller must not reuse it; the
     * returned parcel is rewound to 0 and owned by the caller.
     */
    private static Parcel notifyDisplayMoveBack(Parcel parcel) {
        parcel.setDataPosition(0);
        RequestMoveBackParams requestMoveBackParams = RequestMoveBackParams.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        ResponseMoveBackParams responseMoveBackParams = notifyDisplayMoveBackImpl(requestMoveBackParams);
        if(responseMoveBackParams == null) {
            return null;
        }
        Parcel returnParcel = Parcel.obtain();
        responseMoveBackParams.writeToParcel(returnParcel, 0);
        returnParcel.setDataPosition(0);
        return returnParcel;
    }

    public static ResponseMoveBackParams notifyDisplayMoveBackImpl(RequestMoveBackParams requestMoveBackParams) {
        ResponseMoveBackParams responseMoveBackParams = new ResponseMoveBackParams();
        // A null request yields requestId 0 and success false.
        if(requestMoveBackParams == null) {
            return responseMoveBackParams;
        }

        responseMoveBackParams.requestId = requestMoveBackParams.requestId;
        if (requestMoveBackParams.displayId == DISPLAY_MAIN) {
            // Succeeds only when moveTaskToBack returns 0; this branch returns without writing the
            // log below.
            responseMoveBackParams.success = (GAdaAndroid.moveTaskToBack() == WELL_DONE);
            return responseMoveBackParams;
        } else {
            if (DISPLAY_ACTIVITY_MAP != null) {
                WeakReference<Activity> weakReference = DISPLAY_ACTIVITY_MAP.get(requestMoveBackParams.displayId);
                if (weakReference != null) {
                    Activity activity = weakReference.get();
                    if (activity != null) {
                        activity.finish();
                        responseMoveBackParams.success = true;
                        Logger2.log(TAG, "activity.finish & activity:"+activity.getLocalClassName());
                    }
                }
            }
        }

        Logger2.log(TAG, "notifyDisplayMoveBackImpl requestId:" + responseMoveBackParams.requestId
                + ",success=" + responseMoveBackParams.success);
        return responseMoveBackParams;
    }
}
