/*
 * Keeps the navigation voice volume on a 0 to maxVolume step scale and converts it to the base
 * map's TTS range of -32765 to 32765. The value is persisted through the basemap service and
 * applied to TtsManager, and when the adapter enables system volume it is also mirrored to an
 * Android audio stream. A volume of zero counts as mute, and mute changes go to the base map, TTS
 * and registered listeners. initAutoVolume loads the stored value and sets volumeReady. It runs
 * again, without the system step, whenever FavoriteStore reports a change.
 */
package com.autonavi.minimap.manager;

import android.content.Context;
import android.media.AudioManager;

import com.autonavi.amapauto.R;
import com.autonavi.map.util.MapSharePreference;
import com.iflytek.tts.TtsService.TtsManager;

import java.util.HashSet;
import java.util.Set;

import unnamed.AdapterModuleService;
import unnamed.AppHolder;
import unnamed.BasemapService;
import unnamed.ConfigFlags;
import unnamed.DriveService;
import unnamed.FavoriteStore;
import unnamed.Logger;
import unnamed.ServiceLocator;

/**
 * 音量管理器
 */
public final class AutoVolumeManager {

    /**
     * The static field is set when the holder class loads, so the one instance is built on the
     * first getInstance call; its constructor needs AppHolder.context to be set by then.
     */
    public static final class InstanceHolder {
        private static AutoVolumeManager instance = new AutoVolumeManager();

        public static AutoVolumeManager getInstance() {
            return instance;
        }
    }

    public static final class EmptyHolder {
    }

    /** 音量管理代理 */
    private AudioManager audioManager =
            (AudioManager) AppHolder.context.getSystemService(Context.AUDIO_SERVICE);

    /** 音量录制配置文件 */
    private MapSharePreference sharePreference;

    private int curVolume;// 当前音量

    /**
     * Last value in the TTS range; -1 read from the base map means no volume has been stored yet.
     */
    private int ttsRealVolume = 0;
    public boolean muted = false;

    /**
     * Stays 8 unless system volume is enabled, in which case the constructor replaces it with the
     * stream's maximum.
     */
    public int maxVolume = 8;

    public int volumeOffset = 0;

    /**
     * Computed at field init (4 with the default 8), so the constructor must recompute it after
     * changing maxVolume.
     */
    private int defaultVolume = maxVolume / 2;

    /**
     * 底图音量存储变更更新
     */
    public FavoriteStore.ChangeCallback volumeCallback = new FavoriteStore.ChangeCallback() {
        @Override
        public void onChanged() {
            // On a store change, volume is reloaded with isFirst false, so the system stream is
            // not read again, and listeners then get a sync event.
            final AutoVolumeManager this1 = AutoVolumeManager.this;
            Logger.log("xyz", "====xyz syncVolume");
            this1.initAutoVolume(false);
            Logger.log("xyz", "====xyz notifySettingChange");
            notifyListeners(OperateType.sync);
        }
    };

    /**
     * A HashSet ignores duplicates; addListener also skips null and already added listeners.
     */
    private Set<VolumeListener> listeners = new HashSet<>();

    private AutoVolumeManager() {
        if (isSystemVolumeEnabled()) {
            maxVolume = audioManager.getStreamMaxVolume(getStreamType());
            defaultVolume = maxVolume / 2;
        }
    }

    public synchronized void addListener(VolumeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(VolumeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public static final class OperateType {
        public static final int plus = 1;
        public static final int minus = 2;
        public static final int mute = 3;
        public static final int sync = 4;// 同步更新
        public static final int casulMute = 5;
        private static final int[] VALUES = {plus, minus, mute, sync, casulMute};

        private OperateType() {
        }

        public static int[] values() {
            return VALUES.clone();
        }
    }

    /**
     * Snapshots the set into an array, then calls the listeners while this monitor is still held.
     * plus and minus match no case; casulMute passes ConfigFlags.enabled rather than muted.
     */
    public void notifyListeners(int operate) {

        synchronized (this) {
            if (listeners == null || listeners.size() < 1) {
                return;
            }

            VolumeListener[] currListener = null;
            int size = 0;
            synchronized (this) {
                size = listeners.size();
                if (size > 0) {
                    currListener = new VolumeListener[size];
                    listeners.toArray(currListener);
                }
            }
            if (currListener == null) {
                return;
            }
            switch (operate) {

                case OperateType.sync:
                    for (int i = 0; i < size; i++) {
                        VolumeListener amapListener = currListener[i];
                        if (amapListener != null) {
                            amapListener.onVolumeChanged();
                        }
                    }
                    break;
                case OperateType.mute:
                    for (int i = 0; i < size; i++) {
                        VolumeListener amapListener = currListener[i];
                        if (amapListener != null) {
                            amapListener.onMuteChanged(muted);
                        }
                    }
                    break;
                case OperateType.casulMute:
                    for (int i = 0; i < size; i++) {
                        VolumeListener amapListener = currListener[i];
                        if (amapListener != null) {
                            amapListener.onMuteChanged(ConfigFlags.enabled);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 从底图查询音量信息
     */
    public void initAutoVolume(boolean isFirst) {
        this.sharePreference =
                new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        BasemapService basemapService =
                (BasemapService) ((ServiceLocator) AppHolder.context)
                        .getService("automodule_service_basemap");

        ttsRealVolume = basemapService.getTtsVolume();

        // No stored value: start at full volume, store the top of the range and clear mute.
        if (ttsRealVolume == -1) {
            curVolume = maxVolume;
            final int v = 32765;
            basemapService.saveTtsVolume(v);
            basemapService.setMute(false);
            setTtsVolume(curVolume);
        } else {
            // Integer division rounds down, and a nonzero remainder adds 1 to undo setTtsVolume's
            // own rounding down. With maxVolume 8, a stored -8192 gives 24573*8/65530 = 2 with
            // remainder 65524, so 3, the step that produced -8192.
            curVolume = (ttsRealVolume + 32765) * maxVolume
                    / 65530;
            if (ttsRealVolume == -32765) {
                curVolume = 0;
            } else if (ttsRealVolume
                    == 32765) {
                curVolume = maxVolume;
            } else if (ttsRealVolume == 0) {
                curVolume = defaultVolume;
            } else if ((ttsRealVolume + 32765) * maxVolume % 65530 != 0) {
                curVolume += 1;
            }
        }
        Logger.log("xyz", "====xyz initAutoVolume mCurVolume = "
                + curVolume + " mTtsRealVolume = " + ttsRealVolume);
        muted = basemapService.isMute();
        // Mute overrides the step: TTS gets 0, but curVolume keeps the stored level for unmuting.
        if (muted) {
            setTtsVolume(0);
        } else {
            setTtsVolume(curVolume);
        }
        setBaseMapMute(muted);
        TtsManager.getInstance().setMute(muted);
        volumeReady = true;
        // Registration happens on every call, including the reload made by volumeCallback itself.
        FavoriteStore.getInstance().addCallback(volumeCallback);
        boolean enable = isSystemVolumeEnabled();
        // Only a first init mirrors the system stream. A zero reading mutes; any other reading is
        // applied without a tip and without writing back to the system.
        if (enable && isFirst) {
            final int stream = getStreamType();
            int systemVolume;
            try {
                systemVolume = audioManager.getStreamVolume(stream);
            } catch (Exception ignored) {
                // 容错处理
                systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }

            if (systemVolume == 0) {
                setMute2(true);
            } else {
                applyVolume(systemVolume, false, false);
            }
        }
    }

    public boolean volumeReady = false;

    public boolean isInitSuccess() {
        Logger.log("xyz", "====xyz isInitSuccess = " + volumeReady);
        return volumeReady;
    }

    /**
     * 设置TTS音量
     *
     * @param volume
     * @return
     */
    private int setTtsVolume(int volume) {

        // Clamps to the step range, then maps linearly, pinning both ends exactly. Example:
        // maxVolume 8 and step 3 give 65530*3/8 = 24573, minus 32765, so -8192.
        if (volume < 0) {
            volume = 0;
        }
        if (volume > maxVolume) {
            volume = maxVolume;
        }
        ttsRealVolume = 65530 * volume / maxVolume - 32765;
        if (volume == 0) {
            ttsRealVolume = -32765;
        } else if (volume == maxVolume) {
            ttsRealVolume = 32765;
        }
        // 设置本地tts音量
        TtsManager.getInstance().setVolumeParam(ttsRealVolume);
        return ttsRealVolume;
    }

    /**
     * 设置音量
     *
     * @param volume
     * @return
     */
    public int setVolume(int volume) {
        // Goes through applyVolume with a tip, and writes the system stream only when system
        // volume is enabled.
        return applyVolume(volume, true, InstanceHolder.getInstance().isSystemVolumeEnabled());
    }

    public int applyVolume(int volume, boolean needNotify,
                           boolean indeedChangeSystemVolume) {
        // Returns 1 and changes nothing for an out-of-range step; otherwise returns 0.
        if (volume > maxVolume || volume < 0) {
            return 1;
        }
        setTtsVolume(volume);
        curVolume = volume;
        if (indeedChangeSystemVolume) {
            audioManager.setStreamVolume(getStreamType(), curVolume,
                    AudioManager.FLAG_PLAY_SOUND);
        }
        // Step 0 mutes everywhere and tells the drive service; any nonzero step clears an earlier
        // mute.
        if (curVolume == 0) {
            muted = true;
            setBaseMapMute(muted);
            TtsManager.getInstance().setMute(muted);
            notifyListeners(OperateType.mute);
            DriveService driveService =
                    (DriveService) ((ServiceLocator) AppHolder.context)
                            .getService("module_service_drive");
            driveService.onMuted();
        } else if (muted) {
            muted = false;
            setBaseMapMute(muted);
            TtsManager.getInstance().setMute(muted);
            notifyListeners(OperateType.mute);
        }
        // The TTS value is stored in the base map, so a later initAutoVolume reads back this step.
        ttsRealVolume = setTtsVolume(curVolume);

        BasemapService basemapService =
                (BasemapService) ((ServiceLocator) AppHolder.context)
                        .getService("automodule_service_basemap");
        basemapService.saveTtsVolume(ttsRealVolume);

        if (needNotify) {
            showVolumeTip();
        }

        return 0;
    }

    /**
     * 获取当前音量
     *
     * @return curVolume
     */
    public int getVolume() {
        Logger.log("xyz", "====xyz getVolume = " + curVolume);
        return curVolume;
    }

    /**
     * 通知车控静音状态
     *
     * @param isMuted
     */
    public int setMute2(boolean isMuted) {

        muted = isMuted;
        setBaseMapMute(muted);
        TtsManager.getInstance().setMute(muted);
        // While firstMuteChange is false, the call only sets it to true and skips notification and
        // the tip. Otherwise listeners get a mute event, and unmuting also plays the tip.
        if (!firstMuteChange) {
            firstMuteChange = true;
        } else {
            notifyListeners(OperateType.mute);

            if (!isMuted) {
                showVolumeTip();
            }
        }

        return 0;
    }

    public boolean firstMuteChange = true;

    public boolean isMuted() {
        // Also reports muted whenever ConfigFlags.enabled is set, even if this manager is unmuted.
        return this.muted || ConfigFlags.enabled;
    }

    public void showVolumeTip() {
        // No tip at step 0. Adapter flag 18003 chooses the spoken set_volume text, played only
        // when TTS is available; otherwise the volume sound clip is played.
        if (curVolume == 0) {
            return;
        }

        DriveService driveService =
                (DriveService) ((ServiceLocator) AppHolder.context)
                        .getService("module_service_drive");

        AdapterModuleService adapterService =
                (AdapterModuleService) ((ServiceLocator) AppHolder.context)
                        .getService("module_service_adapter");
        if (adapterService.getBooleanValue(18003)) {
            if (driveService.isTtsAvailable()) {
                driveService.playTts(
                        AppHolder.context.getString(R.string.set_volume));
            }
        } else {
            driveService.playSound(R.raw.volume_regulate);
        }

    }

    private static void setBaseMapMute(boolean mute) {
        BasemapService basemapService =
                (BasemapService) ((ServiceLocator) AppHolder.context)
                        .getService("automodule_service_basemap");
        basemapService.setMute(mute);
    }

    /**
     * @return 是否启用系统音量
     */
    public static boolean isSystemVolumeEnabled() {
        AdapterModuleService adapterService =
                (AdapterModuleService) ((ServiceLocator) AppHolder.context)
                        .getService("module_service_adapter");
        // False when the adapter service is missing; otherwise adapter flag 18017 decides.
        return adapterService != null && adapterService.getBooleanValue(
                18017);
    }

    /**
     * @return 音量流类型
     */
    public static int getStreamType() {
        AdapterModuleService adapterService =
                (AdapterModuleService) ((ServiceLocator) AppHolder.context)
                        .getService("module_service_adapter");
        // Falls back to STREAM_MUSIC without the adapter service; otherwise adapter value 18016 is
        // used.
        return adapterService == null ? AudioManager.STREAM_MUSIC :
                adapterService.getIntValue(
                        18016);
    }

    public interface VolumeListener {
        void onVolumeChanged();

        void onMuteChanged(boolean mute);
    }
}
