/*
 * Binder interface for exchanging protocol models across processes: requestModel sends a model and
 * waits for one back, pushModel sends one and gets only a status. The Stub is the receiving side,
 * decoding transactions into calls on a subclass; the Proxy is the calling side, encoding each
 * call into a transaction; asInterface chooses between a local Stub and a new Proxy. Both sides
 * must agree on the descriptor, on codes 1 and 2, and on ParcelUtil's nullable encoding.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;

public interface ProtocolAutoGetter extends IInterface {
    ProtocolModel requestModel(ProtocolModel protocolModel) throws RemoteException;

    void pushModel(ProtocolModel protocolModel) throws RemoteException;

    public static abstract class ProtocolAutoGetterStub extends Binder implements ProtocolAutoGetter {
        public ProtocolAutoGetterStub() {
            this.attachInterface(this, "com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
        }

        public static ProtocolAutoGetter asInterface(IBinder binder) {
            ProtocolAutoGetter protocolAutoGetter;
            if (binder == null)
                return null;
            // queryLocalInterface returns the object attached in the Stub constructor when the
            // binder lives in this process, so local calls skip parceling entirely.
            IInterface iInterface = binder.queryLocalInterface("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
            if (iInterface != null && iInterface instanceof ProtocolAutoGetter)
                protocolAutoGetter = (ProtocolAutoGetter) iInterface;
            else
                protocolAutoGetter = new ProtocolAutoGetterProxy(binder);
            return protocolAutoGetter;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1 to 16777215 is Binder's FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION range;
            // such calls must start with the token the Proxy writes, or enforceInterface throws.
            if (code >= 1 && code <= 16777215)
                data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
            // 1598968902 equals IBinder.INTERFACE_TRANSACTION, which is answered with the
            // descriptor.
            if (code == 1598968902) {
                reply.writeString("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                return true;
            }
            switch (code) {
                case 1: {
                    ProtocolModel protocolModel = requestModel((ProtocolModel) ParcelUtil.readParcelable(data, ProtocolModel.CREATOR));
                    reply.writeNoException();
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE; a null result is sent as
                    // a single 0.
                    ParcelUtil.writeParcelable(reply, protocolModel, 1);
                    return true;
                }
                case 2: {
                    pushModel((ProtocolModel) ParcelUtil.readParcelable(data, ProtocolModel.CREATOR));
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class ProtocolAutoGetterProxy implements ProtocolAutoGetter {
            public IBinder remote;

            public ProtocolAutoGetterProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public ProtocolModel requestModel(ProtocolModel req) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ProtocolModel reply;
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                    ParcelUtil.writeParcelable(_data, req, 0);
                    // Flags 0 make the call synchronous, so this blocks until the remote side
                    // replies.
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply; it must come
                    // before reading the model because the Stub writes the no-exception header
                    // first.
                    _reply.readException();
                    reply = (ProtocolModel) ParcelUtil.readParcelable(_reply, ProtocolModel.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return reply;
            }

            @Override
            public void pushModel(ProtocolModel model) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                    ParcelUtil.writeParcelable(_data, model, 0);
                    // Also synchronous: the caller waits for the status even though no value comes
                    // back.
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }
    }

    public static abstract class ParcelUtil {
        public ParcelUtil() {
        }

        public static void writeParcelable(Parcel dest, Parcelable parcel, int flags) {
            writeNullableParcelable(dest, parcel, flags);
        }

        public static void writeNullableParcelable(final Parcel dest, final Parcelable parcelable, final int n) {
            // Writes a presence flag first: 1 followed by the object's fields, or just 0 for null;
            // readNullableParcelable mirrors this.
            if (parcelable != null) {
                dest.writeInt(1);
                parcelable.writeToParcel(dest, n);
            } else {
                dest.writeInt(0);
            }
        }

        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readNullableParcelable(parcel, creator);
        }

        public static Object readNullableParcelable(final Parcel parcel, final Parcelable.Creator nullableParcelable) {
            Object o = null;
            // Any non-zero flag counts as present; the Creator then consumes the fields written by
            // writeToParcel.
            if (parcel.readInt() != 0) {
                o = nullableParcelable.createFromParcel(parcel);
            }
            return o;
        }

    }
}
