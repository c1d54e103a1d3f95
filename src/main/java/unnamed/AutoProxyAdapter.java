/*
 * Implements IAutoProxy by forwarding each call. Logging goes to Logger, stream type and volume
 * changes go to the AutoAudioManager singleton, and ACC, head lamp and navigation mute state go to
 * AndroidProtocolExe static calls, each with 0 as its first argument.
 */
package unnamed;

import android.media.AudioManager;

import com.autonavi.amapauto.business.deviceadapter.dynamicfunction.IAutoProxy;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

public class AutoProxyAdapter implements IAutoProxy {

    @Override
    public void logD(String tag, String msg, Object... logPlaceholderArgs) {
        Logger.logD(tag, msg, logPlaceholderArgs);
    }

    @Override
    public void logE(String tag, String message, Throwable exception, Object... logPlaceholderArgs) {
        Logger.logE(tag, message, exception, logPlaceholderArgs);
    }

    @Override
    public int getStreamType() {
        return AutoAudioManager.getInstance().getStreamType();
    }

    @Override
    public void onStreamVolumeChange(int volume) {
        AutoAudioManager.getInstance().notifyVolumeChange(volume);
    }

    @Override
    public int getAutoWavPlayerId() {
        // Fixed value 1; no player is looked up.
        return 1;
    }

    @Override
    public AudioManager.OnAudioFocusChangeListener createAutoAudioFocusChangedListener() {
        // Each call builds a new FocusBroadcaster, so every caller gets its own listener instance.
        return new AutoAudioManager.FocusBroadcaster();
    }

    @Override
    public void setAccOn(boolean accOn) {
        AndroidProtocolExe.nativeAccOn(0, accOn);
    }

    @Override
    public void setHeadLampStatus(int status) {
        AndroidProtocolExe.setHeadLampStatus(0, status);
    }

    @Override
    public void setNaviMute(int volumeType, boolean mute) {
        AndroidProtocolExe.setNaviMuteModel(0, volumeType, mute);
    }
}
