/*
 * Binder interface for exchanging protocol models with a remote service, together with its local
 * stub and its remote proxy. Callers obtain an instance through asInterface. The proxy writes the
 * interface token and arguments into a Parcel, sends them under a fixed transaction code and reads
 * the reply. The stub's onTransact reads the same layout back, calls the real implementation and
 * writes the result. Both sides pass models through ParcelUtils, so a null model travels as a 0
 * marker.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;

/**
 * ProtocolService接口
 */

public interface IProtocolService extends IInterface {

    /**
     * The boolean result travels as an int, 1 for true and 0 for false.
     */
    boolean isRegistered(String action) throws RemoteException;

    /**
     * The callback crosses as its binder, so the service can call back into the caller's process.
     */
    void registerCallback(ProtocolAutoGetter callback) throws RemoteException;

    /**
     * Sends one model and gets back only an int code from the implementation.
     */
    int sendRequestSync(ProtocolModel requestModel) throws RemoteException;

    /**
     * The proxies of getStatus, sendSync and registerListener absorb
     * transport failures instead of throwing.
     */
    int getStatus(String action) throws RemoteException;

    /**
     * Both the request and the result may be null, since each passes through the nullable marker.
     */
    ProtocolModel sendSync(ProtocolModel payloadModel) throws RemoteException;

    /**
     * Listeners are keyed by action string; the callback object crosses as a binder.
     */
    void registerListener(String action, ProtocolCallback2 protocolCallback) throws RemoteException;

    void unregisterListener(String action, ProtocolCallback2 callback) throws RemoteException;

    /**
     * Server half: onTransact turns each incoming transaction code back into a call on the
     * abstract interface methods that a subclass implements.
     */
    abstract class ProtocolAidlStub extends Binder implements IProtocolService {
        /**
         * Interface token that every proxy call writes first and that enforceInterface checks in
         * onTransact; both ends must use the same string or calls are rejected.
         */
        private static final String DESCRIPTOR = "com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface";

        /**
         * These codes are the contract between proxy and stub, so each offset must match on both
         * ends. isRegistered sits at offset 6, after the other six.
         */
        static final int TRANSACTION_isRegistered = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_sendRequestSync = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendSync = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_unregisterListener = IBinder.FIRST_CALL_TRANSACTION + 5;

        /**
         * Construct the stub and attach it to the interface.
         */
        public ProtocolAidlStub() {
            // attachInterface lets queryLocalInterface find this object within the same process,
            // which is how asInterface skips the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IProtocolService interface,
         * generating a proxy if needed.
         */
        public static IProtocolService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so the object is
            // returned directly and calls avoid parceling. Otherwise a proxy wraps the remote
            // binder.
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (((iIn != null) && (iIn instanceof IProtocolService))) {
                return (IProtocolService) iIn;
            }
            return new ProtocolAidlProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user call range carry the interface token; system codes such as
            // INTERFACE_TRANSACTION arrive without one, so checking them would fail.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query with the interface token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isRegistered: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = isRegistered(_arg0);
                    reply.writeNoException();
                    // Booleans are sent as 1 or 0; the proxy treats any nonzero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_sendRequestSync: {
                    ProtocolModel _arg0;
                    // Read with the nullable marker that the proxy wrote, so a null request
                    // reaches the implementation as null.
                    _arg0 = ParcelUtils.readParcelable(data, ProtocolModel.CREATOR);
                    int _result = sendRequestSync(_arg0);
                    // writeNoException must come before the result, so that the proxy's
                    // readException finds a clean header before it reads the int.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getStatus: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _result = getStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sendSync: {
                    ProtocolModel _arg0;
                    _arg0 = ParcelUtils.readParcelable(data, ProtocolModel.CREATOR);
                    ProtocolModel _result = sendSync(_arg0);
                    reply.writeNoException();
                    // The return-value flag marks the model as a result being sent back. The
                    // nullable marker lets a null result reach the proxy as null.
                    ParcelUtils.writeParcelable(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    ProtocolAutoGetter _arg0;
                    // The callback arrives as a binder and is wrapped back into an interface
                    // object before the implementation sees it.
                    _arg0 = ProtocolAutoGetter.ProtocolAutoGetterStub.asInterface(data.readStrongBinder());
                    registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerListener: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    ProtocolCallback2 _arg1;
                    _arg1 = ProtocolCallback2.ProtocolCallbackStub.asInterface(data.readStrongBinder());
                    registerListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    ProtocolCallback2 _arg1;
                    _arg1 = ProtocolCallback2.ProtocolCallbackStub.asInterface(data.readStrongBinder());
                    unregisterListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client half: holds the remote binder and turns each interface call into one transact,
         * using a fresh pair of Parcels.
         */
        public static class ProtocolAidlProxy implements IProtocolService {
            public IBinder binder;

            public ProtocolAidlProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public boolean isRegistered(String action) throws android.os.RemoteException {
                // Two Parcels are taken from the pool per call and recycled in finally, including
                // when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    // Flags 0 make this a blocking two-way call: the thread waits until the stub
                    // has filled the reply.
                    this.binder.transact(TRANSACTION_isRegistered, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote before a result is read, so a
                    // failed call does not return a value.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerCallback(
                    ProtocolAutoGetter callback)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the callback's binder, so the service holds a live reference into
                    // this process rather than a copy of the object.
                    _data.writeStrongInterface(callback);
                    this.binder.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int sendRequestSync(ProtocolModel requestModel)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written with flags 0, unlike the return-value flag the stub uses for its
                    // result.
                    ParcelUtils.writeParcelable(_data, requestModel, 0);
                    this.binder.transact(TRANSACTION_sendRequestSync, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getStatus(String action) {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    this.binder.transact(TRANSACTION_getStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } catch (RemoteException e) {
                    _result = -3;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ProtocolModel sendSync(ProtocolModel payloadModel) {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.autonavi.amapauto.protocol.model.base.ProtocolModel _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelUtils.writeParcelable(_data, payloadModel, 0);
                    this.binder.transact(TRANSACTION_sendSync, _data, _reply, 0);
                    _reply.readException();
                    _result = ParcelUtils.readParcelable(_reply, ProtocolModel.CREATOR);
                } catch (RemoteException e) {
                    // A failed transaction looks the same to the caller as a null model returned
                    // by the service.
                    _result = null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerListener(String action, ProtocolCallback2 protocolCallback) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    _data.writeStrongInterface(protocolCallback);
                    // A RemoteException here is caught and dropped, so the caller gets no sign
                    // that the listener was not registered.
                    this.binder.transact(TRANSACTION_registerListener, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException e) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterListener(String action, ProtocolCallback2 protocolCallback)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    _data.writeStrongInterface(protocolCallback);
                    // Unlike registerListener, a transport failure here propagates to the caller.
                    this.binder.transact(TRANSACTION_unregisterListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

    /**
     * Helpers that encode an optional Parcelable as an int marker followed by its fields. Reads
     * and writes must be paired in the same order on both ends.
     */
    abstract class ParcelUtils {

        public static <T> T readParcelable(Parcel in, Parcelable.Creator<T> creator) {
            return readNullable(in, creator);
        }

        public static <T extends Parcelable> void writeParcelable(Parcel out, T value, int parcelableFlag) {
            writeNullable(out, value, parcelableFlag);
        }

        public static <T> T readNullable(
                Parcel in, Parcelable.Creator<T> creator) {
            // Any nonzero marker means a model follows. A 0 means null with nothing else written,
            // so the next read starts right after the marker.
            int nullValue = in.readInt();
            if (nullValue != 0) {
                return creator.createFromParcel(in);
            } else {
                return null;
            }
        }

        public static <T extends Parcelable> void writeNullable(
                Parcel out, T value, int parcelableFlag) {
            if (value != null) {
                // A null value costs one int; a present value costs that int plus the model's own
                // fields.
                out.writeInt(1);
                value.writeToParcel(out, parcelableFlag);
            } else {
                out.writeInt(0);
            }
        }
    }
}
