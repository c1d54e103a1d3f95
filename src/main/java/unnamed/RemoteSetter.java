/*
 * Binder interface for pushing typed values keyed by an int to another process, plus one boolean
 * query. Stub is the receiving side: onTransact reads the arguments in the order Proxy writes them
 * and calls the matching method. Proxy is the calling side: it packs the arguments into a Parcel
 * and sends them with a fixed transaction code. The codes 1 to 7 and the descriptor string must
 * match on both sides. asInterface chooses between a local object and a Proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteSetter extends IInterface {

    void setInt(int key, int value);

    void setFloat(int key, float value);

    /**
     * setString is the only method that declares RemoteException; the other Proxy methods wrap it
     * in a RuntimeException.
     */
    void setString(int key, String value) throws RemoteException;

    void setBoolean(int key, boolean value);

    boolean getBoolean(int key);

    void setFloatArray(int key, float[] values);

    void setIntArray(int key, int[] values);

    /**
     * Implementations extend Stub and supply the seven methods; attachInterface in the constructor
     * registers this object under the descriptor so that queryLocalInterface can find it.
     */
    abstract class Stub extends Binder implements RemoteSetter {


        public Stub() {
            this.attachInterface(this, "com.autonavi.amapauto.adapter.ISetter");
        }

        /**
         * Returns null for a null binder, the object itself when the binder lives in this process,
         * and otherwise a Proxy that forwards every call over the binder.
         */
        public static RemoteSetter asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface localInterface = iBinder.queryLocalInterface("com.autonavi.amapauto.adapter.ISetter");
            if (localInterface != null && localInterface instanceof RemoteSetter) {
                return (RemoteSetter)localInterface;
            }

            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 16777215 are the user call range, so only they must start with the
            // interface token that Proxy writes first; enforceInterface throws SecurityException
            // on a mismatch.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
            }
            // INTERFACE_TRANSACTION: reply with the descriptor
            if (code == 1598968902) {
                reply.writeString("com.autonavi.amapauto.adapter.ISetter");
                return true;
            }
            // Codes follow this switch, not the method order in the interface: setBoolean is 3 and
            // setString is 4, and each case must read its arguments in Proxy's write order.
            switch (code) {
                case 1:
                    setInt(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 2:
                    setFloat(data.readInt(), data.readFloat());
                    reply.writeNoException();
                    return true;
                case 3:
                    // A boolean travels as an int, and any non-zero value reads as true.
                    setBoolean(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 4:
                    setString(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case 5:
                    setIntArray(data.readInt(), data.createIntArray());
                    reply.writeNoException();
                    return true;
                case 6:
                    setFloatArray(data.readInt(), data.createFloatArray());
                    reply.writeNoException();
                    return true;
                case 7:
                    // writeNoException must come before the result because Proxy calls
                    // readException before readInt.
                    boolean value = getBoolean(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(value ? 1 : 0);
                    return true;
                default:
                    // Other codes go to Binder.onTransact, which handles the standard system
                    // transactions.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Each method obtains two Parcels, writes the interface token, the key and the value, then
         * calls transact with its code. Both Parcels are recycled in finally, whether or not the
         * call succeeds.
         */
        public static class Proxy implements RemoteSetter {

            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setInt(int param, int value) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(param);
                    data.writeInt(value);
                    // Flag 0 makes the call synchronous, so the reply is filled in when transact
                    // returns.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                } catch (RemoteException e) {
                    // Turned into an unchecked exception because this method does not declare
                    // RemoteException.
                    throw new RuntimeException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setFloat(int param, float value) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(param);
                    data.writeFloat(value);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setBoolean(int param, boolean value) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(param);
                    data.writeInt(value ? 1 : 0);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setString(int param, String v) throws RemoteException {
                // Here a RemoteException from transact passes straight to the caller, since the
                // method declares it.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(param);
                    data.writeString(v);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void setIntArray(int param, int[] values) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(param);
                    // writeIntArray writes the length before the elements, matching createIntArray
                    // on the Stub side; a null array is sent as length -1.
                    data.writeIntArray(values);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setFloatArray(int param, float[] values) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(param);
                    data.writeFloatArray(values);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getBoolean(int param) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays false unless the reply int is non-zero.
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(param);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    // Returning inside try still runs finally, so both Parcels are recycled after
                    // the value has been read.
                    return result;
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
