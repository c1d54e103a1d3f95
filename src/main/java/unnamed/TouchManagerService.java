package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the virtual-display tool's motion service: the app hands it the listener
 * through which the tool delivers touch events for its displays. Both sides use the same
 * descriptor and number their calls from 101, as MultiscreenTouchListener does.
 */
public interface TouchManagerService extends IInterface {
    String DESCRIPTOR = "com.multiscreen.mock.virtualdisplay.IMultiscreenMotionService";
    int TRANSACTION_SEND_TOUCH_EVENT = 101;

    void sendTouchEvent(MultiscreenTouchListener listener) throws RemoteException;

    abstract class TouchManagerStub extends Binder implements TouchManagerService {
        public TouchManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the service lives in this process, otherwise a proxy.
         */
        public static TouchManagerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TouchManagerService) {
                return (TouchManagerService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code != TRANSACTION_SEND_TOUCH_EVENT) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            IBinder listenerBinder = data.readStrongBinder();
            IInterface listener = listenerBinder != null ? listenerBinder.queryLocalInterface(
                    "com.multiscreen.mock.virtualdisplay.IMultiscreenTouchListener") : null;
            sendTouchEvent(listener instanceof MultiscreenTouchListener ? (MultiscreenTouchListener) listener : null);
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements TouchManagerService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void sendTouchEvent(MultiscreenTouchListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.remote.transact(TRANSACTION_SEND_TOUCH_EVENT, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
