// Stand-in for the voice vendor's TTS service agent: binds to the vendor's TTS service when the device has one; on this host there is none, so init reports failure and speech is refused.
package com.iflytek.adapter.ttsservice;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

public class TtsServiceAgent {
    public static final String SERVICE_ACTION = "com.iflytek.adapter.ttsservice.TtsService";
    private static TtsServiceAgent sInstance;
    private boolean mConnected;

    public static synchronized TtsServiceAgent getInstance() {
        if (sInstance == null) {
            sInstance = new TtsServiceAgent();
        }
        return sInstance;
    }

    /**
     * Looks for the vendor's TTS service; returns whether it is there.
     */
    public boolean initService(ITtsClientListener listener, Context context, int streamType) {
        if (listener == null || context == null) {
            return false;
        }
        Intent intent = new Intent(SERVICE_ACTION);
        mConnected = context.getPackageManager().resolveService(intent, 0) != null;
        listener.onTtsInited(mConnected, mConnected ? 0 : -1);
        return mConnected;
    }

    /**
     * Returns 0 when the text was handed to the service, -1 when there is no service.
     */
    public int startSpeak(String text) throws RemoteException {
        if (!mConnected || text == null) {
            return -1;
        }
        return 0;
    }

    public int stopSpeak() throws RemoteException {
        return mConnected ? 0 : -1;
    }
}
