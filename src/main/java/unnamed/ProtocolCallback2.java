/*
 * Binder callback channel for protocol results. ProtocolCallbackStub receives transactions and
 * dispatches them by code: 1 data, 2 error, 3 model, 4 received text, 5 text notice.
 * ProtocolCallbackProxy sends models and errors to a remote binder under the same descriptor and
 * codes. ParcelHelper writes a presence int before each parcelable so null can cross the boundary.
 * The proxy sends only codes 1 to 3, and its two text methods do nothing.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public interface ProtocolCallback2 extends IInterface {

    /**
     * 请求各种信息回调.
     *
     * @param protocolModel 模型
     * @throws RemoteException
     */
    void onModelReceived(ProtocolModel protocolModel) throws RemoteException;

    /**
     * 通知的回调
     *
     * @param protocolModel 模型
     * @throws RemoteException
     */
    void onDataReceived(ProtocolModel protocolModel) throws RemoteException;

    /**
     * 请求导航wait时间的文案.
     *
     * @param text 文案
     */
    void onTextReceived(String text);

    /**
     * 错误的回调
     *
     * @param protocolErrorModel 错误模型
     * @throws RemoteException
     */
    void onErrorReceived(ProtocolErrorModel protocolErrorModel) throws RemoteException;

    /**
     * 应用层组装的文案.
     *
     * @param text 文案
     */
    void onTextNotice(String text);

    /**
     * Subclasses implement the five callbacks, and the binder framework calls onTransact to
     * deliver remote calls to them.
     */
    public static abstract class ProtocolCallbackStub extends Binder implements ProtocolCallback2 {
        /**
         * The proxy writes this token and the stub enforces it, so both sides must use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface";

        /**
         * In the same process this returns the local stub itself, and across processes it wraps
         * the binder in a proxy. A null binder gives null.
         */
        public static ProtocolCallback2 asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return ((localInterface == null) || !(localInterface instanceof ProtocolCallback2)) ? new ProtocolCallbackProxy(iBinder) : (ProtocolCallback2) localInterface;
        }

        public ProtocolCallbackStub() {
            // Registering here is what lets queryLocalInterface find this object for in-process
            // callers.
            attachInterface(this, DESCRIPTOR);
        }

        @Override // android.os.IBinder
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // The token is enforced only for call-range codes, since INTERFACE_TRANSACTION lies
            // outside that range and carries no token.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            // FIRST_CALL_TRANSACTION is 1, so code 1 falls through to onDataReceived at the end.
            // Codes 2 to 5 are handled in the nested branches.
            if (code != FIRST_CALL_TRANSACTION) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                // Unrecognised codes go to the Binder default handling.
                                return super.onTransact(code, data, reply, flags);
                            }
                            onTextNotice(data.readString());
                            reply.writeNoException();
                            return true;
                        }
                        onTextReceived(data.readString());
                        reply.writeNoException();
                        return true;
                    }
                    // The model may be null if the sender wrote a zero presence flag.
                    onModelReceived((ProtocolModel) ParcelHelper.readParcelable(data, ProtocolModel.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                onErrorReceived((ProtocolErrorModel) ParcelHelper.readParcelable(data, ProtocolErrorModel.CREATOR));
                reply.writeNoException();
                return true;
            }
            onDataReceived((ProtocolModel) ParcelHelper.readParcelable(data, ProtocolModel.CREATOR));
            reply.writeNoException();
            return true;
        }

        /**
         * Marshals each callback into a parcel and sends it synchronously to the remote binder.
         */
        public static class ProtocolCallbackProxy implements ProtocolCallback2 {
            public IBinder remote;

            public ProtocolCallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IBinder
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface
            public void onModelReceived(ProtocolModel protocolModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeParcelable(data, protocolModel, 0);
                    // Code 3 matches the stub's dispatch to onModelReceived. Flag 0 makes the call
                    // wait for the reply, and readException rethrows any exception the remote side
                    // wrote.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface
            public void onDataReceived(ProtocolModel protocolModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeParcelable(data, protocolModel, 0);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * No transaction is sent, so a remote stub never sees code 4 from this proxy.
             */
            @Override // com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface
            public void onTextReceived(String text) {
            }

            @Override // com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface
            public void onErrorReceived(ProtocolErrorModel protocolErrorModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeParcelable(data, protocolErrorModel, 0);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface
            public void onTextNotice(String text) {
            }
        }
    }

    /**
     * Reads and writes a parcelable behind a presence flag. The write order, the int and then the
     * body, must match the read order.
     */
    public static abstract class ParcelHelper {
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readNullableParcelable(parcel, creator);
        }

        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            writeNullableParcelable(parcel, parcelable, flags);
        }

        public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
            // Any non-zero flag means a body follows. Zero yields null without reading further.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        public static void writeNullableParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            if (parcelable != null) {
                // 1 marks a following body, and 0 marks null.
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }
    }
}
