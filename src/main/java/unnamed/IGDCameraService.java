/*
 * Client side of a Binder camera interface: asInterface returns either the local implementation or
 * a proxy that turns each method call into a blocking transaction. Every proxy method writes the
 * interface token, the camera id and any further arguments, then sends a fixed code. It then
 * rethrows a remote exception and reads one int as the boolean result. Nullable Parcelable
 * arguments go through ParcelWriteHelper's presence marker. Both Parcels are recycled in a finally
 * block whatever the outcome.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.Surface;

import com.autonavi.amapauto.gdarcameraservice.model.GDArCameraParam;

public interface IGDCameraService extends IInterface {
    abstract class ParcelWriteHelper {
        public static <T extends Parcelable> void writeNullableParcelable(Parcel out, T value, int flags) {
            ParcelWriteHelper.writeParcelable(out, value, flags);
        }

        /**
         * Writes 1 followed by the object, or a lone 0 for null, so the receiver knows which form
         * follows before reading. writeNullableParcelable only forwards here.
         */
        public static <T extends Parcelable> void writeParcelable(Parcel out, T value, int flags) {
            if (value != null) {
                out.writeInt(1);
                value.writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
        }
    }

    abstract class GDCameraServiceStub extends Binder implements IGDCameraService {
        private static final String DESCRIPTOR = "com.autonavi.amapauto.gdarcameraservice.IGDCameraService";

        /**
         * A null binder gives null. A binder registered in this process under DESCRIPTOR yields
         * the object itself, and calls skip marshalling. Any other binder is wrapped in a new
         * proxy.
         */
        public static IGDCameraService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
                if (iinterface != null && iinterface instanceof IGDCameraService) {
                    return ((IGDCameraService) iinterface);
                } else {
                    return new GDCameraServiceProxy(binder);
                }
            }
        }

        public static class GDCameraServiceProxy implements IGDCameraService {
            /**
             * Binder of the remote service; every call goes through it, and asBinder returns it.
             */
            public IBinder remote;

            public GDCameraServiceProxy(IBinder proxy) {
                this.remote = proxy;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean registerCallback(String cameraId, GDCameraStateCallback callback) throws RemoteException {
                // Each call takes its own pair of Parcels from the pool, so separate calls share
                // no buffers.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cameraId);
                    // The callback travels as a binder object rather than as copied data.
                    data.writeStrongInterface(callback);

                    // Code 2 must match the service's dispatch. Flags 0 make this a two-way call
                    // that blocks until the reply arrives.
                    this.remote.transact(2, data, reply, 0);
                    // Rethrows any exception the service reported before the result int is read;
                    // reading in the other order would misparse the reply.
                    reply.readException();
                    // Any non-zero int counts as true.
                    _result = reply.readInt() != 0;
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean unregisterCallback(String cameraId, GDCameraStateCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cameraId);
                    data.writeStrongInterface(callback);

                    // Unregister uses code 1 and register uses code 2; swapping them would invert
                    // the two operations.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean pauseCamera(String cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cameraId);

                    // pauseCamera and resumeCamera send only the camera id, with codes 5 and 6.
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean resumeCamera(String cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cameraId);

                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean startPreview(String cameraId, GDArCameraParam param, Surface surface) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cameraId);
                    // The wire order is id, then param with its marker, then surface with its
                    // marker, and the service must read in that same order. A null param or
                    // surface is sent as a lone 0.
                    ParcelWriteHelper.writeNullableParcelable(data, param, 0);
                    ParcelWriteHelper.writeNullableParcelable(data, surface, 0);

                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean openCamera(String cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cameraId);

                    // The remaining calls send only the id: open uses code 8, release 9 and reset
                    // 10.
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean releaseCamera(String cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cameraId);

                    this.remote.transact(9, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean resetCamera(String cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cameraId);

                    this.remote.transact(10, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }
        }
    }

    /**
     * Each result is the int the service sent, read as true when non-zero; the proxy gives it no
     * further meaning.
     */
    boolean resetCamera(String cameraId) throws RemoteException;

    boolean releaseCamera(String cameraId) throws RemoteException;

    boolean openCamera(String cameraId) throws RemoteException;

    boolean startPreview(String cameraId, GDArCameraParam arCameraParam, Surface surface) throws RemoteException;

    boolean resumeCamera(String cameraId) throws RemoteException;

    boolean pauseCamera(String cameraId) throws RemoteException;

    boolean unregisterCallback(String cameraId, GDCameraStateCallback callback) throws RemoteException;

    boolean registerCallback(String cameraId, GDCameraStateCallback callback) throws RemoteException;
}
