// Stand-in for the road-image collector (socol) SDK's host service (runs in the app's ":socol" process): it starts the collector when the map asks and counts the frames the map reports once it has the map's data interface; the map's messages, tasks and notices are only logged, and no image is collected or uploaded here.
package com.autonavi.socol.context;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.autonavi.socol.IDataInterface;
import com.autonavi.socol.ISocolAidlCallback;
import com.autonavi.socol.ISocolAidlInterface;
import com.autonavi.socol.ISocolAidlStartSocolCallback;

public class SocolHostService extends Service {
    private static final String TAG = "SocolHostService";

    private volatile boolean started;
    private volatile IDataInterface dataInterface;
    private volatile int frames;

    private final ISocolAidlInterface.Stub binder = new ISocolAidlInterface.Stub() {
        @Override
        public void startSocol(ISocolAidlStartSocolCallback callback) throws RemoteException {
            started = true;
            callback.onStartSuccess();
        }

        @Override
        public void registerCallback(ISocolAidlCallback callback) {
            Log.d(TAG, "registerCallback " + callback);
        }

        @Override
        public void unregisterCallback(ISocolAidlCallback callback) {
            Log.d(TAG, "unregisterCallback " + callback);
        }

        @Override
        public void registerPhone(String phoneId, int phoneType) {
            Log.d(TAG, "registerPhone " + phoneId + " type " + phoneType);
        }

        @Override
        public void setDataInterface(IDataInterface data) {
            dataInterface = data;
        }

        @Override
        public String getSocolVersion() {
            return "stand-in";
        }

        @Override
        public void extraInterface(String msg) {
            Log.d(TAG, "extraInterface " + msg);
        }

        @Override
        public void inputSocolTask(String task) {
            Log.d(TAG, "inputSocolTask " + task);
        }

        @Override
        public void dataTransmission(int index, int length, int socolType, int width, int height) {
            if (started && dataInterface != null && length > 0) {
                frames++;
            }
            Log.d(TAG, "frame " + index + " " + width + "x" + height + " type " + socolType + ", " + frames + " so far");
        }

        @Override
        public void onUploadPictureRequestResult(int sessionId, int code) {
            Log.d(TAG, "upload request " + sessionId + " answered " + code);
        }

        @Override
        public void logout() {
            Log.d(TAG, "logout");
        }

        @Override
        public void notifyBusy() {
            Log.d(TAG, "notifyBusy");
        }

        @Override
        public void notifyBusyEnd() {
            Log.d(TAG, "notifyBusyEnd");
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        started = false;
        super.onDestroy();
    }
}
