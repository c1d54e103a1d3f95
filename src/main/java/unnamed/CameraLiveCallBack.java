/*
 * Declares a Binder callback that delivers a stream's file descriptor together with three
 * integers. Its Stub registers itself under the interface descriptor, checks that descriptor on
 * every transaction in the call range, and dispatches code 1 to onStreamData. ParcelHelper reads
 * an optional Parcelable written with a presence flag.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

public interface CameraLiveCallBack extends IInterface {
    void onStreamData(ParcelFileDescriptor descriptor, int arg1, int arg2, int arg3);

    public abstract static class Stub extends Binder implements CameraLiveCallBack {
        public Stub() {
            this.attachInterface(this, "com.rmt.camera.live.aidl.CameraLiveCallBack");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // enforceInterface rejects a call whose parcel was written for a different
                // interface, before any argument is read.
                data.enforceInterface("com.rmt.camera.live.aidl.CameraLiveCallBack");
            }

            switch (code) {
                case 1:
                    // Arguments are read in the order the sender wrote them: the presence flag and
                    // descriptor first, then the three ints in sequence.
                    this.onStreamData((ParcelFileDescriptor) ParcelHelper.readParcelable(data, ParcelFileDescriptor.CREATOR), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.rmt.camera.live.aidl.CameraLiveCallBack");
                    return true;
                default:
                    // Codes not handled here go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

    }

    public abstract static class ParcelHelper {
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readParcelableOrNull(parcel, creator);
        }

        public static Object readParcelableOrNull(Parcel parcel, Parcelable.Creator creator) {
            // A leading int of 0 marks a null object; any other value means the object's fields
            // follow and are read by the creator.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }
    }
}
