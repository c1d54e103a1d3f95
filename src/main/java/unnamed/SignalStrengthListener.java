/*
 * Callback that receives Android SignalStrength updates through onSignalStrengthChanged.
 */
package unnamed;

import android.telephony.SignalStrength;

public interface SignalStrengthListener {
    public void onSignalStrengthChanged(SignalStrength signalStrength);
}
