/*
 * Defines a Binder interface for a remote push service, plus a stub and a proxy that carry its
 * calls between processes. A client turns a service IBinder into this interface with
 * PushAidlStub.asInterface, which returns either the local stub or a PushAidlProxy. Each proxy
 * method writes the descriptor token and its arguments into a Parcel and calls transact with a
 * fixed code. On the service side, onTransact checks the token, reads the arguments in the same
 * order and calls the abstract method the service implements. Six methods are one-way; the other
 * six block for a reply that carries an exception status and, except for mqttUninit, an int
 * result.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PushAidlInterface extends IInterface {

    /**
     * Two-way: the boolean travels back as an int in the reply, and nonzero means true.
     */
    boolean authorize(
            String appKey, String appSecret, String deviceId, String token)
            throws RemoteException;

    /**
     * The proxy sends this one-way, so the caller cannot learn whether it was delivered or
     * applied.
     */
    void setDebugMode(boolean enabled);

    void configure(
            String serverUrl,
            int port,
            int timeout,
            boolean autoReconnect);

    /**
     * cleanSession and willQos travel as raw ints, and neither side of the transaction checks
     * their range.
     */
    void registerClient(
            String clientId,
            String username,
            String password,
            int cleanSession,
            String willTopic,
            int willQos,
            String willMessage);

    /**
     * Two-way: the caller blocks until the service returns its int result.
     */
    int queryStatus(String key, String value) throws RemoteException;

    void setKeepAlive(int seconds);

    boolean setOptInt(int optId, int value) throws RemoteException;

    boolean mqttStart() throws RemoteException;

    void mqttUninit() throws RemoteException;

    /**
     * The callback is sent as its binder, and the stub on the service side turns it back into a
     * PushListener.
     */
    void registerCallback(PushListener callback) throws RemoteException;

    void unregisterCallback(PushListener callback);

    boolean checkFeature(int featureId, String data)
            throws RemoteException;


    abstract class PushAidlStub extends Binder implements PushAidlInterface {
        /**
         * This token is written first into every request and checked by enforceInterface. Both
         * ends must use the identical string, or each call fails with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.autonavi.mqtt.aidl.IPushAidlInterface";
        /**
         * Codes are offsets 0 through 11 from FIRST_CALL_TRANSACTION, each used once. Proxy and
         * stub both take them from these constants, and a process at the other end built with
         * different numbers would dispatch calls to the wrong method.
         */
        static final int TRANSACTION_authorize = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_mqttStart = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_mqttUninit = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_queryStatus = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_checkFeature = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setOptInt = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_registerClient = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_configure = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setDebugMode = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setKeepAlive = IBinder.FIRST_CALL_TRANSACTION + 4;

        /**
         * attachInterface records this object under the descriptor, which lets queryLocalInterface
         * in asInterface find it when caller and service share a process.
         */
        public PushAidlStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder owned by this process yields the stub itself, so
         * calls become direct method calls with no Parcel copying. Any other binder is wrapped in
         * a new PushAidlProxy on each call.
         */
        public static PushAidlInterface asInterface(IBinder iBinder) {
            if ((iBinder == null))
                return null;

            IInterface localObject = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localObject == null || !(localObject instanceof PushAidlInterface)) {
                return new PushAidlProxy(iBinder);
            }
            return (PushAidlInterface) localObject;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            // Unknown codes fall through to Binder.onTransact, which answers the framework's own
            // codes and returns false for the rest.
            switch (code) {
                // Answers descriptor queries without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_queryStatus: {
                    // Every branch checks the token before reading. Reads must follow exactly the
                    // order and types the proxy wrote, here key then value.
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.queryStatus(data.readString(), data.readString());
                    // writeNoException must come before the result, because the proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setOptInt: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.setOptInt(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_mqttStart: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.mqttStart();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_mqttUninit: {
                    data.enforceInterface(DESCRIPTOR);
                    this.mqttUninit();
                    reply.writeNoException();
                    return true;
                }
                // One-way branch: no reply is written, since the proxy sends FLAG_ONEWAY with a
                // null reply Parcel.
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.registerCallback(PushListener.PushListenerStub.asInterface(data.readStrongBinder()));
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterCallback(PushListener.PushListenerStub.asInterface(data.readStrongBinder()));
                    return true;
                }
                case TRANSACTION_registerClient: {
                    data.enforceInterface(DESCRIPTOR);
                    // Seven reads in proxy order: three strings, int cleanSession, string
                    // willTopic, int willQos, then string willMessage. Swapping any two would hand
                    // values to the wrong parameters.
                    this.registerClient(data.readString(), data.readString(), data.readString(), data.readInt(), data.readString(), data.readInt(), data.readString());
                    return true;
                }
                case TRANSACTION_setKeepAlive: {
                    data.enforceInterface(DESCRIPTOR);
                    this.setKeepAlive(data.readInt());
                    return true;
                }
                case TRANSACTION_setDebugMode: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans arrive as ints, and any nonzero value counts as true.
                    this.setDebugMode(data.readInt() != 0);
                    return true;
                }
                case TRANSACTION_configure: {
                    data.enforceInterface(DESCRIPTOR);
                    // The argument order is serverUrl, port, timeout, then the autoReconnect flag
                    // as an int.
                    this.configure(data.readString(), data.readInt(), data.readInt(), data.readInt() != 0);
                    return true;
                }
                case TRANSACTION_authorize: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.authorize(data.readString(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_checkFeature: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.checkFeature(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flag);
        }

        /**
         * The client-side implementation, used whenever the service lives in another process. It
         * holds only the remote binder.
         */
        public static class PushAidlProxy implements PushAidlInterface {

            public IBinder remote;

            public PushAidlProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return remote;
            }

            /**
             * The pattern for result-returning calls: obtain request and reply Parcels, write the
             * token and arguments, then transact with flags 0 so the call blocks for the reply.
             * readException rethrows any exception the service reported before the int is read.
             * Both Parcels are recycled in finally, so they return to the pool even when transact
             * throws.
             */
            public boolean authorize(String appKey, String appSecret, String deviceId, String token) throws RemoteException {
                Parcel rawData = Parcel.obtain();
                Parcel result = Parcel.obtain();

                try {
                    rawData.writeInterfaceToken(PushAidlInterface.PushAidlStub.DESCRIPTOR);
                    rawData.writeString(appKey);
                    rawData.writeString(appSecret);
                    rawData.writeString(deviceId);
                    rawData.writeString(token);
                    remote.transact(PushAidlStub.TRANSACTION_authorize, rawData, result, 0);
                    result.readException();
                    return 0 != result.readInt();
                } finally {
                    result.recycle();
                    rawData.recycle();
                }
            }

            @Override
            public void setDebugMode(boolean enabled) {
                Parcel rawData = Parcel.obtain();

                try {
                    rawData.writeInterfaceToken(PushAidlInterface.PushAidlStub.DESCRIPTOR);
                    rawData.writeInt(enabled ? 1 : 0);
                    // FLAG_ONEWAY with a null reply returns without waiting for the service.
                    remote.transact(PushAidlStub.TRANSACTION_setDebugMode, rawData, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                    // one-way call without a reply; a failed transaction is dropped
                } finally {
                    rawData.recycle();
                }
            }

            @Override
            public void configure(String serverUrl, int port, int timeout, boolean autoReconnect) {
                Parcel rawData = Parcel.obtain();

                try {
                    rawData.writeInterfaceToken(PushAidlInterface.PushAidlStub.DESCRIPTOR);
                    rawData.writeString(serverUrl);
                    rawData.writeInt(port);
                    rawData.writeInt(timeout);
                    // Encoded as 1 or 0 to match the stub's nonzero test.
                    rawData.writeInt(autoReconnect ? 1 : 0);
                    remote.transact(PushAidlStub.TRANSACTION_configure, rawData, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                    // one-way call without a reply; a failed transaction is dropped
                } finally {
                    rawData.recycle();
                }
            }

            @Override
            public void registerClient(String clientId, String username, String password, int cleanSession,
                                       String willTopic, int willQos, String willMessage) {
                Parcel rawData = Parcel.obtain();

                try {
                    rawData.writeInterfaceToken(PushAidlInterface.PushAidlStub.DESCRIPTOR);
                    rawData.writeString(clientId);
                    rawData.writeString(username);
                    rawData.writeString(password);
                    rawData.writeInt(cleanSession);
                    rawData.writeString(willTopic);
                    rawData.writeInt(willQos);
                    rawData.writeString(willMessage);
                    remote.transact(PushAidlStub.TRANSACTION_registerClient, rawData, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                    // one-way call without a reply; a failed transaction is dropped
                } finally {
                    rawData.recycle();
                }
            }

            @Override
            public void setKeepAlive(int seconds) {
                Parcel rawData = Parcel.obtain();

                try {
                    rawData.writeInterfaceToken(PushAidlInterface.PushAidlStub.DESCRIPTOR);
                    rawData.writeInt(seconds);
                    remote.transact(PushAidlStub.TRANSACTION_setKeepAlive, rawData, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                    // one-way call without a reply; a failed transaction is dropped
                } finally {
                    rawData.recycle();
                }
            }

            /**
             * Unlike the other one-way methods, this one does not catch RemoteException, so it
             * reaches the caller.
             */
            @Override
            public void registerCallback(PushListener callback) throws RemoteException {
                Parcel rawData = Parcel.obtain();

                try {
                    rawData.writeInterfaceToken(PushAidlInterface.PushAidlStub.DESCRIPTOR);
                    // A null callback is sent as a null binder.
                    rawData.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(PushAidlStub.TRANSACTION_registerCallback, rawData, null, IBinder.FLAG_ONEWAY);
                } finally {
                    rawData.recycle();
                }
            }

            @Override
            public void unregisterCallback(PushListener callback) {
                Parcel rawData = Parcel.obtain();

                try {
                    rawData.writeInterfaceToken(PushAidlInterface.PushAidlStub.DESCRIPTOR);
                    rawData.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(PushAidlStub.TRANSACTION_unregisterCallback, rawData, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                    // one-way call without a reply; a failed transaction is dropped
                } finally {
                    rawData.recycle();
                }
            }

            @Override
            public boolean checkFeature(int featureId, String data) throws RemoteException {
                Parcel rawData = Parcel.obtain();
                Parcel result = Parcel.obtain();
                try {
                    rawData.writeInterfaceToken(PushAidlInterface.PushAidlStub.DESCRIPTOR);
                    rawData.writeInt(featureId);
                    rawData.writeString(data);
                    remote.transact(PushAidlStub.TRANSACTION_checkFeature, rawData, result, 0);
                    result.readException();
                    return result.readInt() != 0;
                } finally {
                    result.recycle();
                    rawData.recycle();
                }
            }

            @Override
            public int queryStatus(String key, String value) throws RemoteException {

                Parcel rawData = Parcel.obtain();
                Parcel result = Parcel.obtain();

                try {
                    rawData.writeInterfaceToken(PushAidlInterface.PushAidlStub.DESCRIPTOR);
                    rawData.writeString(key);
                    rawData.writeString(value);
                    remote.transact(PushAidlStub.TRANSACTION_queryStatus, rawData, result, 0);
                    result.readException();
                    return result.readInt();
                } finally {
                    result.recycle();
                    rawData.recycle();
                }
            }

            @Override
            public boolean mqttStart() throws RemoteException {
                Parcel rawData = Parcel.obtain();
                Parcel result = Parcel.obtain();

                try {
                    rawData.writeInterfaceToken(PushAidlInterface.PushAidlStub.DESCRIPTOR);
                    // No arguments follow the token.
                    remote.transact(PushAidlStub.TRANSACTION_mqttStart, rawData, result, 0);
                    result.readException();
                    return 0 != result.readInt();
                } finally {
                    result.recycle();
                    rawData.recycle();
                }
            }

            @Override
            public void mqttUninit() throws RemoteException {
                Parcel rawData = Parcel.obtain();
                Parcel result = Parcel.obtain();

                try {
                    rawData.writeInterfaceToken(PushAidlInterface.PushAidlStub.DESCRIPTOR);
                    remote.transact(PushAidlStub.TRANSACTION_mqttUninit, rawData, result, 0);
                    // Still a blocking call: it waits for the reply only so that a remote
                    // exception can surface, and it reads no value.
                    result.readException();
                } finally {
                    result.recycle();
                    rawData.recycle();
                }
            }

            @Override
            public boolean setOptInt(int optId, int value) throws RemoteException {
                Parcel rawData = Parcel.obtain();
                Parcel result = Parcel.obtain();

                try {
                    rawData.writeInterfaceToken(PushAidlInterface.PushAidlStub.DESCRIPTOR);
                    rawData.writeInt(optId);
                    rawData.writeInt(value);
                    remote.transact(PushAidlStub.TRANSACTION_setOptInt, rawData, result, 0);
                    result.readException();
                    return 0 != result.readInt();
                } finally {
                    result.recycle();
                    rawData.recycle();
                }
            }

        }
    }
}
