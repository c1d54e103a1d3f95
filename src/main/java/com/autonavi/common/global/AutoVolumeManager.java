/*
 * Keeps one app-wide voice volume level in the range 0..maxVolume and mirrors it to a TTS value
 * stored by the user service, to AutoSettings and, when the adapter reports volume support, to the
 * system audio stream. initAutoVolume must run first: it loads the stored TTS value, turns it into
 * a level, restores mute and registers for sync callbacks. setVolume and setMute then change level
 * and mute together, since level 0 counts as muted, and report mute changes to registered
 * listeners. levelToValue and valueToLevel convert between levels and the signed TTS range
 * -32765..32765.
 */
package com.autonavi.common.global;

import android.media.AudioManager;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.api.IModuleUserService;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppContextHolder2;
import unnamed.AutoSettings;
import unnamed.DriveService;
import unnamed.MapSelectionListener;
import unnamed.MapSelectionManager;
import unnamed.ModuleServiceAdapter;
import unnamed.MuteState;
import unnamed.ServiceRegistry;

public final class AutoVolumeManager {
    /**
     * Current level in 0..maxVolume. setMute leaves it unchanged, so unmuting can bring the
     * previous level back; setVolume(0) sets it to 0.
     */
    private int curVolume;
    /**
     * Last TTS value written or read, in -32765..32765. A -1 from the user service means no value
     * is stored yet (see initAutoVolume).
     */
    private int ttsRealVolume = 0;
    public boolean muted = false;
    public boolean initSuccess;

    /**
     * Default 8. The constructor replaces it with the stream's maximum and then with a configured
     * value from the adapter, when one is present.
     */
    public int maxVolume = 8;
    public int minVolume = 0;
    /**
     * Always half of maxVolume. valueToLevel returns it for TTS value 0.
     */
    private int defaultVolume = 4;


    private AudioManager audioManager;

    private Set<VolumeChangeListener> listeners;

    private boolean syncEnabled = true;

    /**
     * After a sync finishes, reloads the level and mute flag from the user service without reading
     * the system stream, then tells listeners that settings changed.
     */
    public MapSelectionListener syncListener = new MapSelectionListener() {
        @Override
        public final void onSyncFinished() {
            Logger.logDebug("avm", "====avm syncVolume");
            AutoVolumeManager.this.initAutoVolume(false);
            Logger.logDebug("avm", "====avm notifySettingChange");
            AutoVolumeManager.this.notifyListeners(AutoVolumeManager.OperateType.sync);

        }
    };

    /**
     * Each listener is held once. listeners is a HashSet, so the order of notifications is
     * unspecified.
     */
    public final synchronized void addListener(VolumeChangeListener volumeChangeListener) {
        if (!this.listeners.contains(volumeChangeListener)) {
            this.listeners.add(volumeChangeListener);
        }
    }

    public final synchronized void removeListener(VolumeChangeListener volumeChangeListener) {
        this.listeners.remove(volumeChangeListener);
    }

    /**
     * Copies the set into an array and walks that array. plus and minus notify no one; mute passes
     * the muted flag; sync calls onSettingChanged; casulMute passes MuteState.casualMuted. The
     * outer synchronized block encloses the loops, so every callback runs while this object's lock
     * is held.
     */
    public final void notifyListeners(int operateType) {
        synchronized (this) {
            if (listeners != null) {
                if (listeners.size() > 0) {
                    VolumeChangeListener[] volumeChangeListenerArr = null;
                    int size;
                    synchronized (this) {
                        size = listeners.size();
                        if (size > 0) {
                            VolumeChangeListener[] snapshot = new VolumeChangeListener[size];
                            listeners.toArray(snapshot);
                            volumeChangeListenerArr = snapshot;
                        }
                    }
                    if (volumeChangeListenerArr != null) {
                        switch (operateType) {
                            case OperateType.plus /*1*/:

                                return;
                            case OperateType.minus /*2*/:
                                return;
                            case OperateType.mute /*3*/:
                                int index = 0;
                                while (index < size) {
                                    VolumeChangeListener volumeChangeListener = volumeChangeListenerArr[index];
                                    if (volumeChangeListener != null) {
                                        volumeChangeListener.onMuteChanged(this.muted);
                                    }
                                    index++;
                                }
                                return;
                            case OperateType.sync /*4*/:
                                for (int syncIndex = 0; syncIndex < size; syncIndex++) {
                                    VolumeChangeListener syncListener =
                                            volumeChangeListenerArr[syncIndex];
                                    if (syncListener != null) {
                                        syncListener.onSettingChanged();
                                    }
                                }
                                return;
                            case OperateType.casulMute /*5*/:
                                for (int muteIndex = 0; muteIndex < size; muteIndex++) {
                                    VolumeChangeListener muteListener =
                                            volumeChangeListenerArr[muteIndex];
                                    if (muteListener != null) {
                                        muteListener.onMuteChanged(MuteState.casualMuted);
                                    }
                                }
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                }
            }
        }
    }

    public static AutoVolumeManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Requires AppContextHolder2.application to be set before the holder class loads, because it
     * is dereferenced at once. Example: if volume is supported and the stream maximum is 15,
     * maxVolume becomes 15 and defaultVolume 7, unless adapter setting 18066 gives another value.
     */
    private AutoVolumeManager() {
        this.listeners = new HashSet();
        this.audioManager = (AudioManager) AppContextHolder2.application.getSystemService("audio");
        if (isVolumeSupported()) {
            this.maxVolume = this.audioManager.getStreamMaxVolume(getVolumeConfig());
            this.defaultVolume = this.maxVolume / 2;
        }
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application)
                .getService("module_service_adapter");
        // With no adapter, -1 keeps the values taken from the stream.
        int configuredMax = adapter != null ? adapter.getIntValue(18066) : -1;
        if (configuredMax != -1) {
            this.maxVolume = configuredMax;
            this.defaultVolume = this.maxVolume / 2;
        }
    }

    /**
     * pullSystemVolume also reads the system stream afterwards and adopts that level. Sync
     * callbacks pass false.
     */
    public final void initAutoVolume(boolean pullSystemVolume) {
        IModuleUserService userService = (IModuleUserService)
                ((ServiceRegistry) AppContextHolder2.application).getService("module_service_user");
        this.ttsRealVolume = userService.getTtsVolume();
        // With nothing stored, it starts at the top level, stores the top TTS value 32765 and
        // clears mute.
        if (this.ttsRealVolume == -1) {
            this.curVolume = this.maxVolume;
            userService.setTtsVolume(32765);
            userService.setVolumeMuted(false);
            applyVolumeLevel(this.curVolume);
        } else {
            // Example: with maxVolume 8, a stored value of 0 gives defaultVolume 4.
            this.curVolume = valueToLevel(this.ttsRealVolume);
        }
        Logger.logDebug("avm",
                "====avm initAutoVolume mCurVolume = " + curVolume + " mTtsRealVolume = " + ttsRealVolume);
        this.muted = userService.isVolumeMuted();
        applyMuteState();
        // initSuccess is set before the listener is registered and before the system stream is
        // read.
        this.initSuccess = true;
        registerSyncListener();
        syncSystemVolume(pullSystemVolume);
    }

    private void syncSystemVolume(boolean pullSystemVolume) {
        if (isVolumeSupported() && pullSystemVolume) {
            getVolumeConfig();
            int systemVolume;
            // Any exception on the adapter path, including a missing adapter, falls back to the
            // music stream.
            try {
                systemVolume = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application)
                        .getService("module_service_adapter")).getSystemVolume(this.audioManager);
            } catch (Exception e) {
                systemVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            // A system volume of 0 becomes mute, with a tip when unmuting later. A nonzero level
            // goes to setVolumeInternal without a tip and without being written back to the
            // stream. A level above maxVolume returns 1 there and leaves the state as it was.
            if (systemVolume == 0) {
                setMute(true, true);
                return;
            }
            setVolumeInternal(systemVolume, false, false);
        }
    }

    private void registerSyncListener() {
        MapSelectionManager.getInstance().addListener(this.syncListener);
    }

    public final boolean isInitSuccess() {
        Logger.logDebug("avm", "====avm isInitSuccess = " + this.initSuccess);
        return this.initSuccess;
    }

    /**
     * Writes the TTS value for level 0 when muted, otherwise the value for curVolume, then copies
     * the flag into AutoSettings.
     */
    private void applyMuteState() {
        if (this.muted) {
            applyVolumeLevel(0);
        } else {
            applyVolumeLevel(this.curVolume);
        }
        AutoSettings.Holder.getInstance().muted = this.muted;
    }

    /**
     * Clamps level to 0..maxVolume before converting, and stores the result in AutoSettings.
     * Example: with maxVolume 8, level 4 gives 4*65530/8 - 32765 = 0, and level 10 clamps to 8 and
     * gives 32765.
     */
    private int applyVolumeLevel(int level) {
        if (level < 0) {
            level = 0;
        }
        if (level > this.maxVolume) {
            level = this.maxVolume;
        }
        this.ttsRealVolume = levelToValue(level);
        if (level == 0) {
            this.ttsRealVolume = -32765;
        } else if (level == this.maxVolume) {
            this.ttsRealVolume = 32765;
        }
        AutoSettings.Holder.getInstance();
        AutoSettings.setTtsVolume(this.ttsRealVolume);
        return this.ttsRealVolume;
    }

    /**
     * Always plays the tip, and writes the system stream only when volume is supported.
     */
    public final int setVolume(int level) {
        InstanceHolder.getInstance();
        return setVolumeInternal(level, true, isVolumeSupported());
    }

    /**
     * Returns 1 and changes nothing when level is outside 0..maxVolume, else 0. playTip plays the tip; writeSystemVolume
     * writes the level to the system stream. Level 0 forces mute, stops voice output and notifies
     * listeners on every such call. A nonzero level clears mute and notifies only if it was muted.
     */
    public final int setVolumeInternal(int level, boolean playTip, boolean writeSystemVolume) {
        if (level > this.maxVolume || level < 0) {
            return 1;
        }
        // This write happens before the mute handling below. The value is computed again at the
        // end, and that result is what gets persisted.
        applyVolumeLevel(level);
        this.curVolume = level;
        if (writeSystemVolume) {
            ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application)
                    .getService("module_service_adapter")).setSystemVolume(this.audioManager, level, 4);
        }
        if (this.curVolume == 0) {
            this.muted = true;
            setServiceMute(this.muted);
            AutoSettings.Holder.getInstance().muted = this.muted;
            notifyListeners(OperateType.mute);
            stopDriveVoice();
        } else if (this.muted) {
            this.muted = false;
            setServiceMute(this.muted);
            AutoSettings.Holder.getInstance().muted = this.muted;
            notifyListeners(OperateType.mute);
        }
        // Storing the value in the user service lets the next initAutoVolume read this level back.
        this.ttsRealVolume = applyVolumeLevel(this.curVolume);
        ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_user"))
                .setTtsVolume(this.ttsRealVolume);
        if (!playTip) {
            return 0;
        }
        playVolumeTip();
        return 0;
    }

    /**
     * Returns the level, not the TTS value. After setMute(true) it still returns the previous
     * level.
     */
    public final int getVolume() {
        Logger.logDebug("avm", "====avm getVolume = " + curVolume);
        return this.curVolume;
    }

    /**
     * playTip matters only when unmuting, where it plays the tip. Unmuting sets the system stream from
     * the stored TTS value, not from curVolume.
     */
    public final int setMute(boolean isMute, boolean playTip) {
        this.muted = isMute;
        InstanceHolder.getInstance();
        // The system stream is touched only when volume is supported. Muting writes 0, while
        // unmuting converts the stored TTS value back to a level.
        if (isVolumeSupported()) {
            if (isMute) {
                ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application)
                        .getService("module_service_adapter")).setSystemVolume(this.audioManager, 0, 4);
            } else {
                // Example: with maxVolume 8, a stored value of -16383 sets the stream to level 2.
                this.ttsRealVolume = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.application)
                        .getService("module_service_user")).getTtsVolume();
                ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application)
                        .getService("module_service_adapter")).setSystemVolume(this.audioManager, valueToLevel
                        (this.ttsRealVolume), 4);
            }
        }
        setServiceMute(this.muted);
        AutoSettings.Holder.getInstance().muted = this.muted;
        // While syncEnabled is false, this call stores the flag, skips notifying listeners and
        // applying the level, and sets syncEnabled back to true.
        if (!this.syncEnabled) {
            this.syncEnabled = true;
            return 0;
        }
        notifyListeners(OperateType.mute);
        // Unmuting reapplies curVolume. If an earlier setVolume(0) left curVolume at 0, the TTS
        // value written is -32765 and playVolumeTip plays nothing.
        if (!isMute) {
            applyVolumeLevel(this.curVolume);
            if (playTip) {
                playVolumeTip();
            }
        } else {
            applyVolumeLevel(0);
            stopDriveVoice();
        }
        return 0;
    }

    /**
     * Also true under MuteState.casualMuted, which the muted flag does not track.
     */
    public final boolean isSilent() {
        return this.muted || MuteState.casualMuted;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    /**
     * Maps 0..maxVolume linearly onto -32765..32765, a span of 65530, with both ends pinned.
     * Example: with maxVolume 8, level 2 gives 2*65530/8 = 16382, minus 32765, which is -16383.
     */
    public final int levelToValue(int level) {
        int modulus;
        if (level == 0) {
            modulus = -32765;
        } else if (level == this.maxVolume) {
            modulus = 32765;
        } else {
            modulus = (level * 65530 / this.maxVolume) - 32765;
        }
        return modulus;
    }

    /**
     * Inverse of levelToValue. An inexact integer division lands one below the level, so 1 is added back.
     * With maxVolume 8, -16383 gives 16382*8/65530 = 1, plus 1 = 2. Value 0 maps to defaultVolume.
     */
    public final int valueToLevel(int value) {
        // The formula runs first and the special cases then overwrite it. Example: with maxVolume
        // 8, value 0 gives 32765*8/65530 = 4 with no remainder, the same as defaultVolume. Values
        // outside the range give levels outside 0..maxVolume.
        int modulus = (value + 32765) * this.maxVolume / 65530;
        if (value == -32765) {
            modulus = 0;
        } else if (value == 32765) {
            modulus = this.maxVolume;
        } else if (value == 0) {
            modulus = this.defaultVolume;
        } else if ((value + 32765) * this.maxVolume % 65530 != 0) {
            modulus++;
        }
        return modulus;
    }

    /**
     * Nothing plays at level 0. When adapter flag 18003 is set, the set_volume text is spoken only
     * if drive voice is enabled, and flag 18065 is not consulted. Otherwise 18065 selects the raw
     * sound.
     */
    private void playVolumeTip() {
        if (this.curVolume != 0) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2.application)
                    .getService("module_service_drive");
            ModuleServiceAdapter adapterService = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2
                    .application).getService("module_service_adapter");
            if (adapterService.getBooleanValue(18003)) {
                if (driveService.isVoiceEnabled()) {
                    driveService.playText(AppContextHolder2.application.getString(R.string.set_volume));
                }
            } else if (adapterService.getBooleanValue(18065)) {
                driveService.playSound(R.raw.volume_regulate);
            }
        }
    }

    public static void stopDriveVoice() {
        ((DriveService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive"))
                .stopVoice();
    }

    private static void setServiceMute(boolean isMute) {
        ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_user"))
                .setVolumeMuted(isMute);
    }

    /**
     * False when no adapter is registered. Every write to the system stream is gated by this.
     */
    public static boolean isVolumeSupported() {
        ModuleServiceAdapter adapterService = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2
                .application).getService("module_service_adapter");
        if (adapterService == null) {
            return false;
        }
        return adapterService.getBooleanValue(18017);
    }

    /**
     * Stream type passed to getStreamMaxVolume. The fallback 3 is the value of
     * AudioManager.STREAM_MUSIC.
     */
    public static int getVolumeConfig() {
        ModuleServiceAdapter adapterService = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2
                .application).getService("module_service_adapter");
        if (adapterService != null) {
            return adapterService.getIntValue(18016);
        }
        return 3;
    }

    /**
     * The manager is created when this class is first used, on the first getInstance call.
     */
    public static final class InstanceHolder {

        private static AutoVolumeManager instance = new AutoVolumeManager();

        public static AutoVolumeManager getInstance() {
            return instance;
        }
    }

    /**
     * Operation codes passed to notifyListeners. values returns a copy, so callers cannot change
     * VALUES.
     */
    public static final class OperateType {
        public static final int casulMute = 5;
        public static final int minus = 2;
        public static final int mute = 3;
        public static final int plus = 1;
        public static final int sync = 4;
        private static final int[] VALUES = new int[]{plus, minus, mute, sync, casulMute};

        private OperateType(String name, int ordinal) {
        }

        public static int[] values() {
            return VALUES.clone();
        }
    }

    /**
     * onMuteChanged receives either the manager's muted flag or MuteState.casualMuted.
     * onSettingChanged follows a sync.
     */
    public interface VolumeChangeListener {
        void onMuteChanged(boolean isMute);

        void onSettingChanged();
    }

    /**
     * A second accessor that returns the same single instance.
     */
    public static final class Holder {
        public static AutoVolumeManager getInstance() {
            return InstanceHolder.getInstance();
        }
    }

}
