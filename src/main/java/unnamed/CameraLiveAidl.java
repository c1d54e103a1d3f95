/*
 * Binder interface with one call, startPreview, which passes a camera id, a size and a callback to
 * another process. asInterface returns the local implementation when the binder lives in this
 * process. Otherwise it wraps the binder in Proxy, which marshals the arguments into a Parcel and
 * sends them.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CameraLiveAidl extends IInterface {
    void startPreview(int cameraId, int width, int height, CameraLiveCallBack cameraLiveCallBack) throws RemoteException;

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
            public void startPreview(int cameraId, int width, int height, CameraLiveCallBack cameraLiveCallBack) throws RemoteException {
                // Both parcels come from the pool and go back in finally, even when transact
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The argument order must match the reading side: token, cameraId, width,
                    // height, then the callback binder, all sent under transaction code 3.
                    data.writeInterfaceToken("com.rmt.camera.live.aidl.CameraLive");
                    data.writeInt(cameraId);
                    data.writeInt(width);
                    data.writeInt(height);
                    data.writeStrongInterface(cameraLiveCallBack);
                    // Flag 0 makes this a blocking call; readException rethrows an exception
                    // reported by the remote side.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static CameraLiveAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.rmt.camera.live.aidl.CameraLive");
            // Falls back to Proxy when there is no local object or it has another type.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof CameraLiveAidl)) {
                return new Proxy(iBinder);
            }
            return (CameraLiveAidl) queryLocalInterface;
        }
    }
}
