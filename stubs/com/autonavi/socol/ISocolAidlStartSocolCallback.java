// Stand-in for the road-image collector (socol) SDK's start callback (AIDL): told whether the collector started.
package com.autonavi.socol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISocolAidlStartSocolCallback extends IInterface {

    void onStartFail() throws RemoteException;

    void onStartSuccess() throws RemoteException;

    abstract class Stub extends Binder implements ISocolAidlStartSocolCallback {
        private static final String DESCRIPTOR = "com.autonavi.socol.ISocolAidlStartSocolCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
