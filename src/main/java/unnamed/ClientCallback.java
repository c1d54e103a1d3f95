package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The callback a client of the JSON protocol service registers: the service pushes results and
 * dispatches to it as JSON text, and asks it for data synchronously.
 */
public interface ClientCallback extends IInterface {

    /** A result or a dispatched message, as JSON text. */
    void sendAsync(String json) throws RemoteException;

    /** A request that the client answers at once; the answer is JSON text. */
    String sendSyncRequest(String json) throws RemoteException;

    /** The client side of the binder: it receives the calls. */
    abstract class Stub extends Binder implements ClientCallback {
        static final String DESCRIPTOR = "com.autonavi.amapauto.protocol.connector.IJsonProtocolCallBackInterface";
        static final int TRANSACTION_sendAsync = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_sendSyncRequest = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ClientCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ClientCallback) {
                return (ClientCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendAsync:
                    data.enforceInterface(DESCRIPTOR);
                    sendAsync(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendSyncRequest:
                    data.enforceInterface(DESCRIPTOR);
                    String result = sendSyncRequest(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** The service side: calls go over the binder to the client. */
        static class Proxy implements ClientCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendAsync(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    remote.transact(TRANSACTION_sendAsync, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String sendSyncRequest(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    remote.transact(TRANSACTION_sendSyncRequest, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
