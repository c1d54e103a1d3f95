package unnamed;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of the home-screen widget service: the widget clients fetch the current
 * map picture and register callbacks.
 */
public interface WidgetRemoteInterface extends IInterface {
    String DESCRIPTOR = "com.autonavi.autowidget.framework.aidlserver.WidgetRemoteInterface";
    int TRANSACTION_BASIC_TYPES = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_GET_BITMAP = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_REGISTER_CALLBACK = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_UNREGISTER_CALLBACK = IBinder.FIRST_CALL_TRANSACTION + 3;

    void basicTypes() throws RemoteException;

    Bitmap getBitmap() throws RemoteException;

    void registerCallback(WidgetCallback callback) throws RemoteException;

    void unregisterCallback(WidgetCallback callback) throws RemoteException;

    /**
     * The service side: answers the calls that arrive over binder.
     */
    abstract class Stub extends Binder implements WidgetRemoteInterface {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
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
                case TRANSACTION_BASIC_TYPES:
                    data.enforceInterface(DESCRIPTOR);
                    basicTypes();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_GET_BITMAP: {
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap bitmap = getBitmap();
                    reply.writeNoException();
                    if (bitmap != null) {
                        reply.writeInt(1);
                        bitmap.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_REGISTER_CALLBACK:
                    data.enforceInterface(DESCRIPTOR);
                    registerCallback(WidgetCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_UNREGISTER_CALLBACK:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallback(WidgetCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
