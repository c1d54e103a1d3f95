// Stand-in for the road-image collector (socol) SDK's host service (runs in the app's ":socol" process): it starts the collector when the map asks, keeps the callbacks, phone, data interface, messages and tasks the map hands it, and counts the frames the map reports; no image is collected or uploaded here.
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

import java.util.ArrayList;
import java.util.List;

public class SocolHostService extends Service {
    private static final String TAG = "SocolHostService";

    private final List<ISocolAidlCallback> callbacks = new ArrayList<ISocolAidlCallback>();
    private final List<String> messages = new ArrayList<String>();
    private final List<String> tasks = new ArrayList<String>();
    private volatile boolean started;
    private volatile boolean busy;
    private volatile String phoneId;
    private volatile int phoneType;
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
            synchronized (callbacks) {
                callbacks.add(callback);
            }
        }

        @Override
        public void unregisterCallback(ISocolAidlCallback callback) {
            synchronized (callbacks) {
                callbacks.remove(callback);
            }
        }

        @Override
        public void registerPhone(String id, int type) {
            phoneId = id;
            phoneType = type;
        }

        @Override
        public void setDataInterface(IDataInterface data) {
            dataInterface = data;
        }

        @Override
        public String getSocolVersion() {
            return "socol-stand-in";
        }

        @Override
        public void extraInterface(String msg) {
            synchronized (messages) {
                messages.add(msg);
            }
        }

        @Override
        public void inputSocolTask(String task) {
            synchronized (tasks) {
                tasks.add(task);
            }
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
            phoneId = null;
        }

        @Override
        public void notifyBusy() {
            busy = true;
        }

        @Override
        public void notifyBusyEnd() {
            busy = false;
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
