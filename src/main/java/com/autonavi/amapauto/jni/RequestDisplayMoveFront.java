/*
 * Brings a screen to the front by launching the Activity tied to a logical screen code (1000 to
 * 1003) with FLAG_ACTIVITY_NEW_TASK from the JNIContext context. On API 26 and above, the main and
 * co-driver screens are pinned to a physical display through ActivityOptions.setLaunchDisplayId.
 * The other screens, and older systems, use the default launch. notifyDisplayMoveFront decodes the
 * request from a Parcel and encodes the response into a new one.
 */
package com.autonavi.amapauto.jni;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;
import android.text.TextUtils;

import unnamed.JNIContext;
import unnamed.Logger2;

public class RequestDisplayMoveFront {
    private static final String TAG = "RequestDisplayMoveFront";

    /**
     * Logical screen codes carried in RequestMoveFrontParams.displayId; they are not Android
     * display ids.
     */
    public static final int MULTI_SCREEN_MAIN = 1000;
    public static final int MULTI_SCREEN_CLUSTER = 1001;
    public static final int MULTI_SCREEN_CODRIVER = 1002;
    public static final int MULTI_SCREEN_SDS = 1003;

    /**
     * Android display ids used as launch targets on API 26 and above.
     */
    private static final int MULTI_SCREEN_MAIN_DISPLAY_ID = 0;
    private static final int MULTI_SCREEN_CODRIVER_DISPLAY_ID = 2;

    /**
     * Recycles the incoming parcel after decoding; the caller owns the returned parcel, which is
     * positioned at 0.
     */
    private static Parcel notifyDisplayMoveFront(Parcel parcel) {
        parcel.setDataPosition(0);
        RequestMoveFrontParams requestMoveFrontParams = RequestMoveFrontParams.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        ResponseMoveFrontParams responseMoveFrontParams = notifyDisplayMoveFrontImpl(requestMoveFrontParams);
        if(responseMoveFrontParams == null) {
            return null;
        }
        Parcel returnParcel = Parcel.obtain();
        responseMoveFrontParams.writeToParcel(returnParcel, 0);
        returnParcel.setDataPosition(0);
        return returnParcel;
    }

    public static ResponseMoveFrontParams notifyDisplayMoveFrontImpl(RequestMoveFrontParams requestMoveFrontParams) {
        Logger2.log(TAG, "notifyDisplayMoveFrontImpl requestMoveFrontParams:{?}", requestMoveFrontParams);

        ResponseMoveFrontParams responseMoveFrontParams = new ResponseMoveFrontParams();
        if(requestMoveFrontParams == null) {
            return responseMoveFrontParams;
        }

        responseMoveFrontParams.requestId = requestMoveFrontParams.requestId;

        String activityClazz = null;
        // An unknown code leaves activityClazz null, so nothing is started and success stays
        // false.
        switch (requestMoveFrontParams.displayId) {
            case MULTI_SCREEN_MAIN:
                activityClazz = "com.autonavi.amapauto.MainMapActivity";
                break;
            case MULTI_SCREEN_CLUSTER:
                activityClazz = "com.autonavi.amapauto.business.factory.preassemble.activityview.ClusterActivity";
                break;
            case MULTI_SCREEN_CODRIVER:
                activityClazz = "com.autonavi.amapauto.business.factory.preassemble.activityview.CodriverActivity";
                break;
            case MULTI_SCREEN_SDS:
                activityClazz = "com.autonavi.amapauto.business.factory.preassemble.activityview.SDSActivity";
                break;
        }
        if(!TextUtils.isEmpty(activityClazz)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(JNIContext.getInstance().getContext().getPackageName(), activityClazz));
            // Lets the start work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requestMoveFrontParams.displayId == MULTI_SCREEN_CODRIVER) {
                int displayId = requestMoveFrontParams.rawDisplayId;
                // For example, rawDisplayId 3 launches on display 3, while 0 or -1 fall back to
                // display 2.
                if(displayId <= 0) {
                    // rawDisplayId无效时使用副驾屏的默认displayId
                    displayId = MULTI_SCREEN_CODRIVER_DISPLAY_ID;
                }
                ActivityOptions options = ActivityOptions.makeBasic().setLaunchDisplayId(displayId);
                JNIContext.getInstance().getContext().startActivity(intent, options.toBundle());
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requestMoveFrontParams.displayId == MULTI_SCREEN_MAIN) {
                ActivityOptions options = ActivityOptions.makeBasic().setLaunchDisplayId(MULTI_SCREEN_MAIN_DISPLAY_ID);
                JNIContext.getInstance().getContext().startActivity(intent, options.toBundle());
            } else {
                JNIContext.getInstance().getContext().startActivity(intent);
            }
            // Set once startActivity returns without throwing; it does not confirm that the
            // Activity is shown.
            responseMoveFrontParams.success = true;
        }

        Logger2.log(TAG, "notifyDisplayMoveBackImpl requestId:" + responseMoveFrontParams.requestId
                + ",success=" + responseMoveFrontParams.success);
        return responseMoveFrontParams;
    }


}
