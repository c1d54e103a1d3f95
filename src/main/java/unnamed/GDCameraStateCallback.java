/*
 * Declares a camera-state callback carried over Android Binder, together with the Stub that
 * receives it. A remote sender writes a transaction code and its arguments. Stub.onTransact checks
 * the interface token, reads the arguments in a fixed order and calls one of the five abstract
 * callbacks, then writes an empty success reply. ParcelUtils decodes the nullable Parcelable
 * arguments used by the open-result call.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import com.autonavi.amapauto.gdarcameraservice.model.ArCameraOpenResultParam;

public interface GDCameraStateCallback extends IInterface {
    void onCameraError(int i, String str);

    void onCameraOpenResult(ParcelFileDescriptor parcelFileDescriptor, ArCameraOpenResultParam arCameraOpenResultParam, String str);

    void onCameraClosed();

    void onCameraStatus(int i, String str);

    void onCameraReady();

     /**
      * A nullable Parcelable is prefixed by an int flag. A flag of 0 means null and no data
      * follows; any other value means the object's data follows and is built by the given creator.
      */
     abstract class ParcelUtils {
        /**
         * Delegates to readNullableParcelable, so it can also return null.
         */
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readNullableParcelable(parcel, creator);
        }

        public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }

     abstract class Stub extends Binder implements GDCameraStateCallback {
        /**
         * Must match the token the sender writes with writeInterfaceToken, or enforceInterface
         * rejects the call.
         */
        private static final String DESCRIPTOR = "com.autonavi.amapauto.gdarcameraservice.IGDCameraStateCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION answers a descriptor query with the token alone and calls no
            // callback.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1:
                    onCameraReady();
                    reply.writeNoException();
                    return true;
                case 2:
                    onCameraClosed();
                    reply.writeNoException();
                    return true;
                case 3:
                    // Arguments must be read in the sender's order: file descriptor, then result
                    // param, then string. Either Parcelable may come back null.
                    onCameraOpenResult((ParcelFileDescriptor) ParcelUtils.readParcelable(data, ParcelFileDescriptor.CREATOR), (ArCameraOpenResultParam) ParcelUtils.readParcelable(data, ArCameraOpenResultParam.CREATOR), data.readString());
                    reply.writeNoException();
                    return true;
                case 4:
                    onCameraStatus(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case 5:
                    onCameraError(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    // Codes other than 1 to 5 fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
