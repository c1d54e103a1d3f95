/*
 * Declares a binder interface of sixteen calls, most taking string or int arguments and answering
 * with a boolean, plus a Stub base class that turns incoming transactions into calls on these
 * methods. The Stub numbers the transactions 1 to 16 in the order the methods are declared, reads
 * each call's arguments from the request parcel in parameter order and writes the result to the
 * reply parcel. Any caller must write arguments in that same order and use the same descriptor, or
 * enforceInterface rejects the call.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface NaviAidlService extends IInterface {
   /**
    * Transaction 1; the listener travels as a binder and is rebuilt through
    * NaviListener.Stub.asInterface.
    */
   public abstract boolean registerListener(NaviListener listener);

   public abstract boolean setConfig(String key, int value);

   public abstract boolean hasFeature(String key, int value);

   public abstract boolean isEnabled(String key, int value);

   public abstract boolean checkState(int state, int value);

   public abstract boolean checkAuth(String key, int value, int extra);

   public abstract boolean isSupported(String key);

   public abstract boolean setParam(String key, int value, String param);

   public abstract boolean isRunning();

   public abstract boolean isValid(String key);

   public abstract boolean isAvailable(String key);

   public abstract boolean isActive(String key);

   public abstract boolean isLoaded(String key);

   /**
    * Transaction 14, the only call with no return value, so its reply holds just the no-exception
    * marker.
    */
   public abstract void setMode(int mode);

   public abstract boolean isReady(String key);

   /**
    * Transaction 16, the only call whose reply carries a string.
    */
   public abstract String getVersion();

   /**
    * Server side of the interface: a subclass implements the methods and this class decodes
    * transactions into them.
    */
   public abstract static class Stub extends Binder implements NaviAidlService {
      private static final String DESCRIPTOR = "com.iflytek.navi.aidl.NaviAidlService";

      public Stub() {
         // Registers this object under the descriptor, so a caller in the same process gets it
         // back directly instead of going through parcels.
         attachInterface(this, DESCRIPTOR);
      }

      @Override
      public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
         // Each case enforces the descriptor first, then reads arguments in parameter order;
         // reading in any other order would misread the parcel.
         switch(code) {
         case 1:
            {
               parcel.enforceInterface(DESCRIPTOR);
               boolean temp = registerListener(NaviListener.Stub.asInterface(parcel.readStrongBinder()));
               parcel2.writeNoException();
               // Booleans go over the wire as an int, 1 for true and 0 for false.
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 2:
            {
               parcel.enforceInterface(DESCRIPTOR);
               boolean temp = setConfig(parcel.readString(), parcel.readInt());
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 3:
            {
               parcel.enforceInterface(DESCRIPTOR);
               boolean temp = hasFeature(parcel.readString(), parcel.readInt());
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 4:
            {
               parcel.enforceInterface(DESCRIPTOR);
               boolean temp = isEnabled(parcel.readString(), parcel.readInt());
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 5:
            {
               parcel.enforceInterface(DESCRIPTOR);
               // Both ints are read in sequence: the first becomes state, the second value.
               boolean temp = checkState(parcel.readInt(), parcel.readInt());
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 6:
            {
               parcel.enforceInterface(DESCRIPTOR);
               // The string is read first, then value, then extra.
               boolean temp = checkAuth(parcel.readString(), parcel.readInt(), parcel.readInt());
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 7:
            {
               parcel.enforceInterface(DESCRIPTOR);
               boolean temp = isSupported(parcel.readString());
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 8:
            {
               parcel.enforceInterface(DESCRIPTOR);
               // Arguments are read in the order key, value, param, with the int between the two
               // strings.
               boolean temp = setParam(parcel.readString(), parcel.readInt(), parcel.readString());
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 9:
            {
               parcel.enforceInterface(DESCRIPTOR);
               boolean temp = isRunning();
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 10:
            {
               parcel.enforceInterface(DESCRIPTOR);
               boolean temp = isValid(parcel.readString());
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 11:
            {
               parcel.enforceInterface(DESCRIPTOR);
               boolean temp = isAvailable(parcel.readString());
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 12:
            {
               parcel.enforceInterface(DESCRIPTOR);
               boolean temp = isActive(parcel.readString());
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 13:
            {
               parcel.enforceInterface(DESCRIPTOR);
               boolean temp = isLoaded(parcel.readString());
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 14:
            parcel.enforceInterface(DESCRIPTOR);
            setMode(parcel.readInt());
            parcel2.writeNoException();
            return true;
         case 15:
            {
               parcel.enforceInterface(DESCRIPTOR);
               boolean temp = isReady(parcel.readString());
               parcel2.writeNoException();
               parcel2.writeInt(temp ? 1 : 0);
               return true;
            }
         case 16:
            {
               parcel.enforceInterface(DESCRIPTOR);
               String temp = getVersion();
               parcel2.writeNoException();
               parcel2.writeString(temp);
               return true;
            }
         // Answers with the descriptor alone, with no enforceInterface check and no no-exception
         // marker.
         case 1598968902:
            {
               parcel2.writeString(DESCRIPTOR);
               return true;
            }
         }
         // Any other code goes to Binder's default handling.
         return super.onTransact(code, parcel, parcel2, flags);
      }

      @Override
      public IBinder asBinder() {
         return this;
      }
   }
}
