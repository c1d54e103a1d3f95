package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CameraLiveAidl extends IInterface {
    void startPreview(int i, int i2, int i3, CameraLiveCallBack cameraLiveCallBack) throws RemoteException;

    /**
     * Client side of the binder interface; asInterface picks a local object or a Proxy.
     */
    public static abstract class Stub extends Binder implements CameraLiveAidl {
        public static class Proxy implements CameraLiveAidl {
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void startPreview(int i, int i2, int i3, CameraLiveCallBack cameraLiveCallBack) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token must equal the descriptor checked in asInterface and by the
                    // service.
                    obtain.writeInterfaceToken("com.rmt.camera.live.aidl.CameraLive");
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    obtain.writeInt(i3);
                    obtain.writeStrongInterface(cameraLiveCallBack);
                    // Code 3 must match the service's code for startPreview; flag 0 makes the call
                    // wait for the reply.
                    this.remote.transact(3, obtain, obtain2, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    obtain2.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static CameraLiveAidl asInterface(IBinder iBinder) {
            // A null binder gives null instead of a Proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.rmt.camera.live.aidl.CameraLive");
            // In the same process the local object is returned directly; otherwise calls go
            // through a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof CameraLiveAidl)) {
                return new Proxy(iBinder);
            }
            return (CameraLiveAidl) queryLocalInterface;
        }
    }
}
