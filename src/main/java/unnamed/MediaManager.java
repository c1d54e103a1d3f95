/*
 * Coordinates audio playback and recording, reporting state changes to the native side through
 * notifyPlayeStatus with the current file name. Playback uses one MediaPlayer that onPlay creates
 * after gaining focus type 2. The player starts once it has been prepared asynchronously, and it
 * is released on stop, on error or when a new play begins. Recording is started or stopped on a
 * worker thread by onRecord, which requests focus type 3 and writes timestamped .amr files under
 * recordDir through RecordEngine. playFileName, recordFileName, recording and focusHeld are shared
 * between these paths and the player callbacks.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.agroup.AIMGroupMediaNative;
import com.autonavi.amapauto.jni.config.AudioConfigData;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaManager {
    private static final String TAG = "AIMMediaManager";

    /**
     * Built eagerly during class initialization, so the constructor and the debug file read run
     * the first time the class is used.
     */
    public static final MediaManager instance = new MediaManager();

    public MediaManager() {
        loadDebugOptions();
    }

    public static MediaManager getInstance() {
        return instance;
    }

    public static int logLevel = 1;
    public String recordDir = null;
    public String playFileName = null;
    public String recordFileName = null;

    public static int defaultMixMode;
    /**
     * Copies defaultMixMode once, when the singleton is built. Later changes to defaultMixMode do
     * not reach it; only setMixMode does.
     */
    public int mixMode = defaultMixMode;

    public boolean recording;
    public MediaPlayer mediaPlayer = null;
    /**
     * Written from the caller's thread in onPlay and from the worker thread started by onRecord.
     */
    public AtomicBoolean focusHeld = new AtomicBoolean(false);
    public Properties debugOptions;

    /**
     * When playback reaches its end, reports 9 and gives up focus type 2. The player object itself
     * is kept until the next startPlaying or stopPlaying.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            Logger2.debug(TAG, "onCompletion ");
            AIMGroupMediaNative.notifyPlayeStatus(9, playFileName);
            AutoAudioManager.getInstance().abandonFocusForType(2);
        }
    };

    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            Logger2.debug(TAG, "onPreparedListener ");
            AIMGroupMediaNative.notifyPlayeStatus(0, playFileName);
            // Playback starts only here, once prepareAsync has finished, right after status 0 is
            // reported.
            mp.start();
        }
    };

    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger2.debug(TAG, "onPlayerErrorListener onError what:{?}", what);
            // Releases the player and abandons focus first, which also reports 1, then reports 5.
            // Returning false marks the error as not handled.
            stopPlaying();
            AIMGroupMediaNative.notifyPlayeStatus(5, playFileName);
            return false;
        }
    };

    /**
     * 上报语音数据埋点
     */
    public void collectRecordData(int recordType, int recordReason, int recordendType, int recordresult, String fileName) {
        // Example: recordType 1, recordReason 2, recordendType 3, recordresult 0 and fileName
        // "a.amr" give "[100000196][5][1][2][3][0][a.amr]".
        String formatString = String.format("[%d][5][%d][%d][%d][%d][%s]", 100000196, recordType, recordReason, recordendType, recordresult, fileName);
        Logger2.debug(TAG, "collectRecordData format={?}", formatString);
        GAdaCollector.collectDataEx("AUTO_AL", 100000196, formatString, 0x32);
    }

    /**
     * 取调试参数
     * 调试参数文件名: RecordDebugOption.txt
     *
     * @param key          取指定参数名对应的参数值
     * @param defaultValue 默认调试参数
     * @return 调试参数值
     */
    public int getDebugIntOption(String key, int defaultValue) {
        int value = defaultValue;
        if (debugOptions != null) {
            try {
                // A missing key makes getProperty return null, and parseInt(null) throws
                // NumberFormatException, so missing and non-numeric values both fall back to
                // defaultValue.
                value = Integer.parseInt(debugOptions.getProperty(key));
            } catch (NumberFormatException e) {
                Logger2.debug(TAG, "getDebugIntOption exception,key:{?}", key);
            }
        }
        return value;
    }

    /**
     * 混合模式下，TTS播报是否暂停
     *
     * @return 正在录音时为true
     */
    public boolean isMixTtsPaused() {
        boolean value = false;
        Logger2.debug(TAG, "getMixModeTtsPause isRecording:{?} mMixMode:{?}", recording, mixMode);
        // Only the recording flag decides the result. mixMode is logged but does not change it.
        if (recording) {
            value = true;
        }
        return value;
    }

    /**
     * 录音取焦状态
     *
     * @return 录音取焦状态
     */
    public boolean isFocusHeld() {
        return focusHeld.get();
    }

    /**
     * 获取播放器状态
     *
     * @return 0 播放中, 1 未播放
     */
    public int getStatus(int streamType) {
        int ret = 1;
        try {
            // isPlaying can throw when the player is in an invalid state, and any exception leaves
            // the result at 1.
            ret = mediaPlayer == null || !mediaPlayer.isPlaying() ?
                    1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.debug(TAG, "getStatus Exception ={?}", e.getMessage());
        }
        return ret;
    }

    public final void stopRecording(boolean isStopped) {
        Logger2.debug(TAG, "stopRecording mRecordFileName:{?}", recordFileName);
        try {
            // The flag is cleared before stopRecord, so it is false even when stopRecord throws.
            recording = false;
            RecordEngine.getInstance().stopRecord();
        } catch (Exception e) {
            Logger2.error(TAG, "stopRecording failed", e);
        } finally {
            Logger2.debug(TAG, "stopRecording notifyPlayeStatus ");
            // The finally block runs even after a failed stop. It reports 10 when isStopped is set
            // and 3 otherwise, using the file name before that name is cleared.
            if (isStopped) {
                AIMGroupMediaNative.notifyPlayeStatus(10, recordFileName);
            } else {
                AIMGroupMediaNative.notifyPlayeStatus(3, recordFileName);
            }
            recordFileName = null;
            Logger2.debug(TAG, "end stopRecording ");
        }
    }

    /**
     * 判断当前手机版本是否是高版本
     */
    public final boolean isHighVersionAudio() {
        // True on API level 26 or newer.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public final void startPlaying() {
        try {
            Logger2.debug(TAG, "startPlaying init");
            // Any previous player is released first, so only one MediaPlayer is held at a time.
            if (null != mediaPlayer) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // Listeners are attached before prepareAsync, so they are in place before any callback
            // can fire.
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(preparedListener);

            // setDataSource reads playFileName, so onPlay must set it before calling this method.
            mediaPlayer.setDataSource(playFileName);
            // AudioAttributes are used only when the API level is high enough and the audio config
            // enables it. Otherwise the stream type from AutoAudioManager is applied.
            if (isHighVersionAudio() && AutoAudioManager.getInstance().getAudioConfigData().isUserHighVersionAudioApi) {
                mediaPlayer.setAudioAttributes(AutoAudioManager.getInstance().buildAudioAttributes(2));
                //高版本
                Logger2.debug(TAG, "startPlaying  setAudioAttributes");
            } else {
                //低版本
                mediaPlayer.setAudioStreamType(AutoAudioManager.getInstance().getStreamType());
            }
            Logger2.debug(TAG, "startPlaying start prepareAsync");
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger2.error(TAG, "startPlaying prepare() failed", e);
            // A failure reports 5 first. stopPlaying then releases the player, abandons focus and
            // reports 1.
            AIMGroupMediaNative.notifyPlayeStatus(5, playFileName);
            stopPlaying();
        } finally {
            Logger2.debug(TAG, "startPlaying end");
        }
    }

    public final void stopPlaying() {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.release();
                // Nulling the field after release keeps isPlaying and getStatus away from a
                // released player.
                mediaPlayer = null;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "stopPlaying release() failed", e);
        } finally {
            // Runs even when release throws, so every stop abandons focus type 2 and reports 1.
            AutoAudioManager.getInstance().abandonFocusForType(2);
            AIMGroupMediaNative.notifyPlayeStatus(1, playFileName);
        }
    }

    /**
     * 申请音频焦点, flag为true时为录音申请
     */
    public final boolean requestFocus(boolean flag) {
        Logger2.debug(TAG, "requestFocus");
        // focusHeld takes the flag before the request, so a recording request reads as held while
        // it is pending. It is reset to false only if the request is refused.
        focusHeld.set(flag);
        AudioConfigData audioConfigData = AutoAudioManager.getInstance().getAudioConfigData();
        // With no audio config, the request is skipped and treated as granted. Otherwise focus
        // type 3 is requested for recording and type 2 for playback, and only
        // AUDIOFOCUS_REQUEST_GRANTED counts as success.
        if (null == audioConfigData || AudioManager.AUDIOFOCUS_REQUEST_GRANTED == AutoAudioManager.getInstance().
                requestFocusForType(audioConfigData.audioMode, flag ? 3 : 2)) {
            return true;
        }
        focusHeld.set(false);
        return false;
    }

    /**
     * 类型为2时由录音引擎校验参数
     */
    public boolean checkRecordParam(int type, int param) {
        if (2 == type) {
            return RecordEngine.getInstance().checkParam(param);
        }
        return true;
    }

    public void onPlay(boolean start, String fileName) {
        Logger2.debug(TAG, "onPlay start:{?} fileName:{?}", start, fileName);
        // When start is true but focus is refused, control falls through to the stop path, so the
        // caller sees status 1 rather than playback.
        if (start && requestFocus(false)) {
            playFileName = fileName;
            startPlaying();
        } else {
            stopPlaying();
            // stopPlaying reports status with the old file name, so the name is cleared only
            // afterwards.
            playFileName = null;
        }
        Logger2.debug(TAG, "End onPlay start:{?} fileName:{?}", start, fileName);
    }

    public void onRecordRequest(boolean start) {
        onRecord(start, false);
    }

    public synchronized void onRecord(boolean start, boolean isStopped) {
        Logger2.debug(TAG, "onRecord start:{?} lossFocus:{?}", start, isStopped);
        // A request with isStopped set while playback is active only stops playback and returns.
        // Recording state is left unchanged.
        if (isStopped && isPlaying()) {
            stopPlaying();
            Logger2.debug(TAG, "onRecord stopPlaying");
            return;
        }

        // The work runs on a ThreadUtils2 worker, so the synchronized lock covers only the
        // scheduling, not the start or stop itself.
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger2.debug(TAG, "onRecord isStart:{?} lossFocus:{?}", start, isStopped);
                    if (start) {
                        AutoStatusAction action = new AutoStatusAction(3007);
                        NewProtocolManager.getInstance().registerAction(action);
                        // Recording starts only after focus type 3 is granted. A refusal reports
                        // 11 and leaves the recording flag untouched.
                        if (requestFocus(true)) {
                            startRecording();
                        } else {
                            //申请焦点失败
                            AIMGroupMediaNative.notifyPlayeStatus(11);
                        }
                    } else {
                        stopRecording(isStopped);
                    }
                } catch (Exception e) {
                    // Any exception inside the worker clears focusHeld and reports 8.
                    focusHeld.set(false);
                    AIMGroupMediaNative.notifyPlayeStatus(8);
                    Logger2.error(TAG, "onRecord: ", e);
                }
            }
        });

        if (!start) {
            // Focus type 3 is abandoned on the calling thread right after scheduling, without
            // waiting for the worker's stopRecording.
            AutoAudioManager.getInstance().abandonFocusForType(3);
        }
    }

    public final void startRecording() {
        Logger2.debug(TAG, "start startRecording ");
        try {
            // Without a record directory nothing is recorded, 8 is reported and recording stays
            // false.
            if (TextUtils.isEmpty(recordDir)) {
                Logger2.debug(TAG, "start startRecording has not set ditpath");
                AIMGroupMediaNative.notifyPlayeStatus(8);
            } else {
                recording = true;
                // The name is the directory, a slash, the current time in milliseconds and ".amr".
                // For example, recordDir "/data/rec" gives "/data/rec/<millis>.amr".
                recordFileName = recordDir + "/" + System.currentTimeMillis() + ".amr";
                RecordEngine.getInstance().startRecord(recordFileName);
                Logger2.debug(TAG, "startRecording outFileName:{?}", recordFileName);
            }
        } catch (Exception e) {
            // A failed start resets the flag, so isRecording and isMixTtsPaused do not report a
            // recording that never began.
            recording = false;
            Logger2.error(TAG, "startRecording prepare() failed", e);
            AIMGroupMediaNative.notifyPlayeStatus(8);
        } finally {
            Logger2.debug(TAG, "end startRecording ");
        }
    }

    public boolean isPlaying() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.debug(TAG, "isPlaying Exception ={?}", e.getMessage());
        }
        return false;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecordDir(String value) {
        recordDir = value;
    }

    public void setMixMode(int mixMode) {
        this.mixMode = mixMode;
    }

    /**
     * 读取调试参数文件 RecordDebugOption.txt
     */
    public final void loadDebugOptions() {
        String recordDebugOptionFileName = "RecordDebugOption.txt";
        // The file name is appended directly to the app root path, with no separator added.
        String filePath = PathUtils.getAppRootPath() + recordDebugOptionFileName;
        File file = new File(filePath);
        Logger2.debug(TAG, "readDebugFile:{?}, exists:{?}", file.getAbsolutePath(), file.exists());
        // When the file is absent, debugOptions stays null and every getDebugIntOption call
        // returns its default. A read error also resets debugOptions to null.
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                debugOptions = new Properties();
                debugOptions.load(fis);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error(TAG, "exception", e);
                debugOptions = null;
            } finally {
                IoUtils2.closeQuietly(fis);
            }
        }
    }
}
