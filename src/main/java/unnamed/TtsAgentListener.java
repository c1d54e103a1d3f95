/*
 * Binder interface for a remote TTS service's playback callbacks, with a stub that unpacks
 * incoming transactions. The stub registers itself under the descriptor string and checks that
 * descriptor on each numbered call. It then reads the arguments in order, calls the matching
 * method and writes the reply. Codes 1 to 6 map to onStart, onStop, onPause, onProgress,
 * getPlayPosition and onPlayResult. The remote side must use that numbering, not the declaration
 * order.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TtsAgentListener extends IInterface {
    void onStop() ;
    void onStart() ;
    void onProgress(int startPos, int endPos);
    long getPlayPosition() ;
    void onPause() ;
    void onPlayResult(boolean isSuccess, int errorId);


    public abstract static class TtsAgentListenerStub extends Binder implements TtsAgentListener{

        public TtsAgentListenerStub() {
            // Registers this object as the local implementation of the descriptor, so
            // queryLocalInterface in the same process returns it directly.
            this.attachInterface(this, "com.iflytek.adapter.ttsservice.aidl.ITtsAgentListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // Answers with the descriptor string so that a caller can ask which interface this
                // binder implements.
                case 1598968902:
                    reply.writeString("com.iflytek.adapter.ttsservice.aidl.ITtsAgentListener");
                    return true;
                case 1:
                    data.enforceInterface("com.iflytek.adapter.ttsservice.aidl.ITtsAgentListener");
                    this.onStart();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.iflytek.adapter.ttsservice.aidl.ITtsAgentListener");
                    this.onStop();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.iflytek.adapter.ttsservice.aidl.ITtsAgentListener");
                    this.onPause();
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.iflytek.adapter.ttsservice.aidl.ITtsAgentListener");
                    // Java evaluates arguments left to right, so the first int read is startPos
                    // and the second is endPos.
                    this.onProgress(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.iflytek.adapter.ttsservice.aidl.ITtsAgentListener");
                    long _result = this.getPlayPosition();
                    reply.writeNoException();
                    // The no-exception header must come before the value, matching the order in
                    // which the caller reads the reply.
                    reply.writeLong(_result);
                    return true;
                case 6:
                    data.enforceInterface("com.iflytek.adapter.ttsservice.aidl.ITtsAgentListener");
                    // The boolean travels as an int, and any nonzero value means success. Example:
                    // 1 gives true, 0 gives false.
                    boolean _arg0 = 0 != data.readInt();
                    int _arg1 = data.readInt();
                    this.onPlayResult(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

    }
}
