/*
 * Converts an array of RemoteInputs element by element into platform RemoteInput objects, keeping
 * length and order.
 */
package unnamed;

import android.app.RemoteInput;

public abstract class RemoteInputs {
    public static RemoteInput toRemoteInput(RemoteInputs remoteInputs) {
        throw new NullPointerException();
    }

    public static RemoteInput[] toRemoteInputs(RemoteInputs[] remoteInputsArr) {
        // A null array gives null, and an empty array gives an empty one.
        if (remoteInputsArr == null) {
            return null;
        }
        RemoteInput[] remoteInputArr = new RemoteInput[remoteInputsArr.length];
        int i = 0;
        while (i < remoteInputsArr.length) {
            remoteInputArr[i] = toRemoteInput(remoteInputsArr[i]);
            i++;
        }
        return remoteInputArr;
    }
}
