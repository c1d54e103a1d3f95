// Stand-in for the voice vendor's wake-word (MVW) session: binds to the vendor's wake-word service when the device has one; on this host there is none, so init reports failure and listening does not start.
package com.iflytek.adapter.custommvwservice;

import android.content.Context;
import android.content.Intent;

public class CustomMvwSession {
    public static final String SERVICE_ACTION = "com.iflytek.adapter.custommvwservice.CustomMvwService";
    private static CustomMvwSession sInstance;
    private final Context mContext;
    private IMvwListener mListener;
    private boolean mConnected;

    private CustomMvwSession(Context context, IMvwListener listener) {
        mContext = context;
        mListener = listener;
    }

    public static synchronized CustomMvwSession getInstance(Context context, IMvwListener listener) {
        if (sInstance == null) {
            sInstance = new CustomMvwSession(context, listener);
        } else {
            sInstance.mListener = listener;
        }
        return sInstance;
    }

    /**
     * Looks for the vendor's wake-word service and reports the result to the listener.
     */
    public void initService() {
        mConnected = mContext != null
                && mContext.getPackageManager().resolveService(new Intent(SERVICE_ACTION), 0) != null;
        if (mListener != null) {
            mListener.onMvwInited(mConnected, mConnected ? 0 : 1);
        }
    }

    /**
     * Starts listening for the wake words of the scene. Returns 0 when listening, 1 when there is no
     * service.
     */
    public int start(int scene) {
        if (!mConnected) {
            return 1;
        }
        return 0;
    }

    public int stop() {
        return mConnected ? 0 : 1;
    }

    public int release() {
        mConnected = false;
        return 0;
    }

}
