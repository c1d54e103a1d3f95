/*
 * Defines a Binder interface for reading typed values by integer key across processes. GetterStub
 * is the service side: onTransact checks the interface token, reads the key, calls the matching
 * abstract getter, and writes a no-exception header followed by the value. GetterProxy is the
 * client side and mirrors it: it writes the token and key, sends a fixed transaction code, and
 * reads the header and value back. Both sides must keep the same code per method (1 getInt, 2
 * getFloat, 3 getBoolean, 4 getString, 5 getIntArray, 6 getFloatArray, 7 checkFlag) and the same
 * descriptor string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Only getString declares RemoteException; the other methods, as GetterProxy implements them, wrap
 * it in a RuntimeException instead.
 */
public interface Getter extends IInterface {
    String getString(int key) throws RemoteException;    // 获取字符串类型的值
    int getInt(int key);    // 获取整型值
    float getFloat(int key);    // 获取浮点型值
    boolean getBoolean(int key);    // 获取布尔型值
    int[] getIntArray(int key);    // 获取整型数组
    float[] getFloatArray(int key);    // 获取浮点型数组
    boolean checkFlag(int key);

    abstract class GetterStub extends Binder implements Getter {
        public GetterStub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it when the caller is in the same process.
            attachInterface(this, "com.autonavi.amapauto.adapter.IGetter");
        }

        /**
         * Returns null for a null binder, or the local Getter itself when the binder belongs to
         * this process, so no parceling happens. Otherwise it returns a new GetterProxy that
         * marshals each call.
         */
        public static Getter asInterface(IBinder iBinder) {
            if(iBinder == null) return null;
            IInterface inter = iBinder.queryLocalInterface("com.autonavi.amapauto.adapter.IGetter");
            if( (inter != null) && (inter instanceof Getter) ) return (Getter) inter;
            return new Getter.GetterStub.GetterProxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return (IBinder) this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the call-transaction range carry an interface token.
            // INTERFACE_TRANSACTION lies outside that range, so it is answered without one.
            // enforceInterface throws when the token does not match the descriptor.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.autonavi.amapauto.adapter.IGetter");
            }
            boolean rs = true;
            switch(code) {
                // 接口定义码
                case IBinder.INTERFACE_TRANSACTION: {
                    // Answers a descriptor query with the same string the proxy writes as its
                    // token.
                    reply.writeString("com.autonavi.amapauto.adapter.IGetter");
                    break;
                }
                case 1: {
                    int rep = this.getInt(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(rep);
                    break;
                }
                case 2: {
                    float rep = this.getFloat(data.readInt());
                    reply.writeNoException();
                    reply.writeFloat(rep);
                    break;
                }
                case 3: {
                    boolean rep = this.getBoolean(data.readInt());
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the proxy treats any
                    // nonzero value as true.
                    reply.writeInt(rep ? 1 : 0);
                    break;
                }
                case 4: {
                    String rep = this.getString(data.readInt());
                    reply.writeNoException();
                    reply.writeString(rep);
                    break;
                }
                case 5: {
                    int[] rep = this.getIntArray(data.readInt());
                    reply.writeNoException();
                    reply.writeIntArray(rep);
                    break;
                }
                case 6: {
                    float[] rep = this.getFloatArray(data.readInt());
                    reply.writeNoException();
                    reply.writeFloatArray(rep);
                    break;
                }
                case 7: {
                    boolean rep = this.checkFlag(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(rep ? 1 : 0);
                    break;
                }
                default: {
                    // The interface query is handled above. Codes outside 1..7 go to Binder's
                    // default handling, whose result becomes the return value.
                    rs = super.onTransact(code, data, reply, flags);
                    break;
                }
            }
            return rs;
        }

        /**
         * Each method takes two pooled Parcels and writes the token and then the key. It sends its
         * fixed code with flags 0, so the call waits for the reply, and it recycles both Parcels
         * in finally.
         */
        public static class GetterProxy implements Getter {
            public IBinder remote;    // 远程服务的Binder对象

            public GetterProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getString(int key) throws RemoteException {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(key);
                    remote.transact(4, data, reply, 0);
                    // readException rethrows an exception that the remote side wrote into the
                    // reply. The value is read only after this header, matching the
                    // writeNoException-then-value order in onTransact.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // a read throws; the result has already been copied out.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int getInt(int key) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(key);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } catch (RemoteException e) {
                    // A RemoteException, for example from a dead remote process, reaches callers
                    // of getInt as an unchecked RuntimeException that wraps it.
                    throw new RuntimeException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public float getFloat(int key) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(key);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readFloat();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getBoolean(int key) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(key);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int[] getIntArray(int key) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(key);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                    // createIntArray reads the length that writeIntArray wrote and builds a new
                    // array; a null array written by the stub comes back as null.
                    return reply.createIntArray();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public float[] getFloatArray(int key) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(key);
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                    return reply.createFloatArray();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkFlag(int key) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(key);
                    remote.transact(7, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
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
