/*
 * Binder interface for touch events per display. TouchListenerStub registers under its descriptor,
 * decodes transaction 101 into a display id and an optional MotionEvent, calls dispatchTouch and
 * writes the boolean result back.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.MotionEvent;

public interface MultiscreenTouchListener extends IInterface {

    abstract class ParcelUtil {
        public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            return readNullableParcelable(parcel, creator);
        }

        /**
         * An int marker comes first: 0 means null, anything else means the creator builds the
         * parcelable that follows. readParcelable delegates here, so it can return null too.
         */
        public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }
    }

    abstract class TouchListenerStub extends Binder implements MultiscreenTouchListener {
        public TouchListenerStub() {
            // attachInterface lets queryLocalInterface return this object to callers in the same
            // process.
            attachInterface(this, "com.multiscreen.mock.virtualdisplay.IMultiscreenTouchListener");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1 to 16777215 is the user transaction range, so the interface token is checked for
            // every such code, including ones that are passed on to super.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.multiscreen.mock.virtualdisplay.IMultiscreenTouchListener");
            }
            // 1598968902 is IBinder.INTERFACE_TRANSACTION and is answered with the descriptor
            // string.
            if (code == 1598968902) {
                reply.writeString("com.multiscreen.mock.virtualdisplay.IMultiscreenTouchListener");
                return true;
            } else if (code != 101) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Reads the display id, then the marker-prefixed event, so dispatchTouch gets null
                // when the marker is 0. The result is written as 1 or 0 after the no-exception
                // header.
                boolean handled = dispatchTouch(data.readInt(), ParcelUtil.readParcelable(data, MotionEvent.CREATOR));
                reply.writeNoException();
                reply.writeInt(handled ? 1 : 0);
                return true;
            }
        }
    }

    boolean dispatchTouch(int displayId, MotionEvent motionEvent);
}
