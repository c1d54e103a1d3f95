/*
 * Server side of a Binder interface: the stub receives transactions and calls five abstract
 * methods that an implementing service supplies. Codes 1 to 5 each select one method, and
 * arguments are read in the order the caller wrote them. Every reply starts with a no-exception
 * marker. Parcelable arguments carry an int presence marker, which ParcelHelper reads.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.Surface;

public interface IAutoSimilarWidgetViewService extends IInterface {

    abstract class AutoSimilarWidgetViewServiceStub extends Binder implements IAutoSimilarWidgetViewService {
        private static final String DESCRIPTOR = "com.autosimilarwidget.view.IAutoSimilarWidgetViewService";
        private static final int TRANSACTION_updateSurface = 1;
        private static final int TRANSACTION_attachSurface = 2;
        private static final int TRANSACTION_isVisible = 3;
        private static final int TRANSACTION_registerCallback = 4;
        private static final int TRANSACTION_dispatchTouchEvent = 5;

        public AutoSimilarWidgetViewServiceStub() {
            // Registers this object under DESCRIPTOR, so a same-process caller that queries that
            // descriptor gets this object back without a transaction.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean _result;

            // Codes from 1 up must begin with the matching interface token, or enforceInterface
            // throws. INTERFACE_TRANSACTION lies outside this range and only answers with the
            // descriptor.
            if (code >= TRANSACTION_updateSurface && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_updateSurface:
                    Surface _arg0;
                    _arg0 = ParcelHelper.readParcelableOrNull(data, Surface.CREATOR);
                    int _arg1 = data.readInt();
                    this.updateSurface(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_attachSurface:
                    Surface _arg2 = ParcelHelper.readParcelableOrNull(data, Surface.CREATOR);
                    int _arg3 = data.readInt();
                    this.attachSurface(_arg2, _arg3);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isVisible:
                    _result = this.isVisible();
                    reply.writeNoException();
                    // Written after writeNoException, so the caller reads the exception marker
                    // first; 1 means visible and 0 not visible.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case TRANSACTION_registerCallback:
                    // The callback arrives as a raw binder and is wrapped through
                    // AutoWidgetStateProvider.Stub.asInterface before use.
                    AutoWidgetStateProvider _arg4 = AutoWidgetStateProvider.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg4);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_dispatchTouchEvent:
                    MotionEvent _arg5 = ParcelHelper.readParcelableOrNull(data, MotionEvent.CREATOR);
                    this.dispatchTouchEvent(_arg5);
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

    abstract class ParcelHelper {
        public static <T> T readParcelableOrNull(Parcel in, Parcelable.Creator<T> c) {
            return ParcelHelper.readNullableParcelable(in, c);
        }

        public static <T> T readNullableParcelable(Parcel in, Parcelable.Creator<T> c) {
            // A non-zero leading int means an object follows; 0 means null, and nothing more is
            // read for this argument.
            if (in.readInt() != 0) {
                return c.createFromParcel(in);
            } else {
                return null;
            }
        }
    }

    void updateSurface(Surface surface, int id);

    void attachSurface(Surface surface, int id);

    boolean isVisible();

    void registerCallback(AutoWidgetStateProvider callback);

    void dispatchTouchEvent(MotionEvent event);
}
