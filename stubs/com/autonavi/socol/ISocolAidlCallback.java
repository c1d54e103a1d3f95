// Stand-in for the road-image collector (socol) SDK's event callback (AIDL): the collector's notices to the map (running state, upload, close, unbind request).
package com.autonavi.socol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISocolAidlCallback extends IInterface {

    void extraInterface(String msg) throws RemoteException;

    void onCloseSocolService() throws RemoteException;

    void setVideoFlag(boolean isVideoGood) throws RemoteException;

    void setSocolRunning(boolean isRunning) throws RemoteException;

    void onRequestUnbindSocol() throws RemoteException;

    void onPictureUpload() throws RemoteException;

    void onPictureUploadFinish(int uploadResult) throws RemoteException;

    abstract class Stub extends Binder implements ISocolAidlCallback {
        private static final String DESCRIPTOR = "com.autonavi.socol.ISocolAidlCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
