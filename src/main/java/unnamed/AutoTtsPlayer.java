/*
 * Streams synthesized speech PCM into a lazily built Android AudioTrack, one chunk per writePcm
 * call, where a length of zero marks the end of an utterance. The caller fills the direct buffer
 * returned by getCacheBuffer. That call must come first because it fixes the sample rate, the
 * buffer sizes and the bytes-per-millisecond value that every later step uses. The first chunk of
 * an utterance creates the track if needed, starts it, writes configured leading silence and may
 * wait for synthesis to build up a cache. The end chunk writes trailing silence, then stops and
 * releases the track and resets the shared timing counters in AudioLogSpy. A stop is either
 * immediate or a volume fade run on a single scheduled thread, and audioTrackLock guards the track
 * field across these threads.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AudioConfigData;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the play-state source and receives AudioTrack marker callbacks. isFinish is true
 * between utterances and false while one is being written. bytesWritten counts the bytes fed to
 * the current track, so marker and unplayed-byte math can be done in frames.
 */
public class AutoTtsPlayer implements PlayStateProvider, AudioTrack.OnPlaybackPositionUpdateListener {
    /**
     * Engine status at which writePcm refuses to write. stopAudioTrack sets ttsEngineStatus to
     * this value, so writing stays blocked until setState supplies another one.
     */
    public static int unusableState = 2;
    public final int fadeOutDurationMs;
    public final int fadeOutIntervalMs;
    public final float deltaVolume;
    /**
     * Compared with unusableState at the start of each writePcm. It is volatile so a value stored
     * by stopAudioTrack on the fade thread is seen by the writing thread.
     */
    public volatile int ttsEngineStatus;
    /**
     * Null before the first chunk and after every stop or write failure; writePcm rebuilds the
     * track when it finds null. Calls into the track from the fade and callback paths take
     * audioTrackLock.
     */
    public volatile AudioTrack audioTrack = null;
    public Object audioTrackLock;//标识AudioTrack，确保调用release的安全
    public boolean isFinish;
    public int sampleRate;
    public boolean isNeedPlayMute;
    public byte[] emptyBytes;
    public ByteBuffer byteBuffer;
    /**
     * Twice miniBufSize, and also the length of emptyBytes and the capacity of byteBuffer.
     */
    public int writeDataSize;
    public int miniBufSize;
    public ScheduledExecutorService fadeOutExecutor;
    public ScheduledFuture scheduledFuture;
    public int fadeOutSteps;
    /**
     * Current fade gain. Each fade tick lowers it by deltaVolume, and stopAudioTrack puts it back
     * to 1.0.
     */
    public float audioTrackVolume;
    public Runnable fadeOutTask;
    public AudioBlockHelper blockHelper;
    public byte[] delayBeforePlayBytes;
    public byte[] delayAfterPlayBytes;
    /**
     * Bytes of 16-bit mono audio per millisecond. It is zero until getCacheBuffer runs; for
     * example, 16000 Hz gives 16000 * 2 / 1000 = 32.
     */
    public int bytesPerMs;
    /**
     * Running byte total written to the current track since initAudioTrack reset it. It is
     * compared with the head position (frames times two) to find unplayed bytes and to place the
     * notification marker.
     */
    public int bytesWritten;
    /**
     * Static time of the latest writePcm entry, used to add the gaps between calls into
     * AudioLogSpy counters. Zero means no call has been made yet in this utterance.
     */
    public static long startTimeMs = 0;

    /**
     * Sets up fade-out timing and the fade task only; getCacheBuffer and writePcm create the
     * buffers and the track later.
     */
    public AutoTtsPlayer() {
        this.audioTrackLock = new Object();
        this.isFinish = true;
        this.isNeedPlayMute = false;

        this.delayBeforePlayBytes = null;
        this.delayAfterPlayBytes = null;
        // sampleRate is still zero here, so this yields zero until getCacheBuffer recomputes it.
        this.bytesPerMs = this.sampleRate * 2 / 1000;
        this.bytesWritten = 0;
        this.fadeOutDurationMs = 250;
        this.fadeOutIntervalMs = 20;
        // Integer division: 250 / 20 gives 12 steps, so deltaVolume is 1/12 (about 0.083) and a
        // full fade takes roughly twelve 20 ms ticks.
        this.fadeOutSteps = (this.fadeOutDurationMs / this.fadeOutIntervalMs);
        this.audioTrackVolume = 1.0F;
        this.deltaVolume = (1.0F / this.fadeOutSteps);
        // A single thread runs every fade tick, so ticks never overlap one another.
        this.fadeOutExecutor = Executors.newScheduledThreadPool(1);
        this.fadeOutTask = new Runnable() {
            @Override
            public void run () {
                Logger.debug("[Audio] AutoTTSPlayer", "{?} timerTask run isFinish:{?} mAudioTrackVolume:{?} deltaVolume:{?}", Thread.currentThread(), Boolean.valueOf(AutoTtsPlayer.this.isFinish), Float.valueOf(AutoTtsPlayer.this.audioTrackVolume), Float.valueOf(AutoTtsPlayer.this.deltaVolume));

                // A stop or a write failure sets isFinish, and the fade then ends without touching
                // the track.
                if (AutoTtsPlayer.this.isFinish) {
                    AutoTtsPlayer.this.cancelThreadPool();
                    return;
                }

                AutoTtsPlayer.this.audioTrackVolume -= AutoTtsPlayer.this.deltaVolume;
                // Once the gain reaches zero, the schedule is cancelled first so no later tick
                // starts. Then state 1 is reported, and the track is stopped, released and focus
                // given up. stopAudioTrack waits on this object's monitor, so it runs only after
                // any writePcm in progress.
                if (AutoTtsPlayer.this.audioTrackVolume <= 0.0F) {
                    AutoTtsPlayer.this.cancelThreadPool();
                    AndroidAudioControl.notifyPlayStateChange(1);
                    AutoTtsPlayer.this.stopAudioTrack();
                    AutoTtsPlayer.this.release();
                } else {
                    AutoTtsPlayer.this.fadeOutStep();
                }
            }
        };
    }

    public boolean abandonAudioFocus () {
        AndroidAudioControl.abandomFocusSystem();
        return true;
    }

    /**
     * Cancels the periodic fade without interrupting a tick in progress. It clears scheduledFuture
     * under the executor monitor, the same lock startScheduleFadeOut uses, so a new fade can be
     * scheduled afterwards. With no future held, the cancel call throws; the exception is only
     * logged and the field still ends null.
     */
    public final void cancelThreadPool () {
        Logger.debug("[Audio] AutoTTSPlayer", "cancelThreadPool");
        synchronized (this.fadeOutExecutor) {
            try {
                Logger.debug("[Audio] AutoTTSPlayer", "start synchronized cancelThreadPool");
                this.scheduledFuture.cancel(false);
            } catch (Exception e) {
                Logger.debug("[Audio] AutoTTSPlayer", "cancelThreadPool", e);
            } finally {
                this.scheduledFuture = null;
                Logger.debug("[Audio] AutoTTSPlayer", "end synchronized cancelThreadPool");
            }
        }
    }

    /**
     * Applies the current fade gain to both channels. The track is checked again inside
     * audioTrackLock because another thread may release and null it between the outer check and
     * the call. With no track, the fade is cancelled.
     */
    public final void fadeOutStep () {
        Logger.debug("[Audio] AutoTTSPlayer", "fadeOutStep mAudio:{?} mAudioTrackVolume:{?}", this.audioTrack, Float.valueOf(this.audioTrackVolume));
        try {
            if (this.audioTrack != null) {
                //锁住以免release AudioTrack导致未知错误
                synchronized (this.audioTrackLock) {
                    if (this.audioTrack != null) {
                        this.audioTrack.setStereoVolume(this.audioTrackVolume, this.audioTrackVolume);
                    }

                }

            } else {
                cancelThreadPool();
            }
        } catch (Exception e) {
            Logger.debug("[Audio] AutoTTSPlayer", "[fadeOutStep]", e);
        }
    }

    /**
     * Free room in the track buffer, in bytes: miniBufSize minus the bytes written but not yet
     * played, for example 5120 - 3200 = 1920. It is zero or negative when more than miniBufSize is
     * queued.
     */
    public int getAvailableBufferSize (long wroteBytes) {
        return this.miniBufSize - this.getUnplayedBytes(wroteBytes);
    }

    /**
     * Must be called before the first writePcm. It sets the sample rate and every size derived
     * from it, and returns a newly allocated buffer that the caller fills with each chunk. For
     * example, with no configured size and a system minimum of 1280, miniBufSize is 1280 and both
     * the buffer and emptyBytes are 2560 bytes.
     */
    public ByteBuffer getCacheBuffer (int sampleRate) {
        this.sampleRate = sampleRate;
        this.bytesPerMs = ((sampleRate << 1) / 1000);
        int audioTrackBufferSize = AutoAudioManager.getInstance().getAudioConfigData().audioTrackBuffersize;
        // Arguments 2 and 2 are the platform constants for mono output and 16-bit PCM, matching
        // the two bytes per frame used elsewhere.
        int sysMinBufSize = AudioTrack.getMinBufferSize(this.sampleRate, 2, 2);
        //如果外面配置的不理想，使用系统的！
        if (audioTrackBufferSize > 0) {
            this.miniBufSize = audioTrackBufferSize;
        } else {
            // getMinBufferSize returns a negative error code for unsupported parameters, so any
            // value below 1 falls back to 5120 bytes.
            this.miniBufSize = sysMinBufSize < 1 ? 5120 : sysMinBufSize;
        }

        // The cache holds two track buffers' worth of PCM per chunk.
        this.writeDataSize = this.miniBufSize << 1;
        this.byteBuffer = ByteBuffer.allocateDirect(this.writeDataSize);
        this.emptyBytes = new byte[this.writeDataSize];
        VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", "getCacheBuffer:mSampleRate={?}, configBufSize={?},getMinBufSize={?},miniBufSize={?},byteBuffer.capacity={?}", this.sampleRate, audioTrackBufferSize, sysMinBufSize, this.miniBufSize, this.byteBuffer.capacity());

        return this.byteBuffer;
    }

    /**
     * Reads the state under audioTrackLock so the track cannot be released in the middle of the
     * call.
     */
    @Override
    public int getPlayState () {
        // PLAYSTATE_STOPPED is reported when no track exists.
        int playState = AudioTrack.PLAYSTATE_STOPPED;
        synchronized (this.audioTrackLock) {
            if (this.audioTrack != null) {
                playState = this.audioTrack.getPlayState();
            }
        }

        Logger.debug("[Audio] AutoTTSPlayer", "getPlayState :{?}", Integer.valueOf(playState));
        return playState;
    }

    /**
     * Read from configuration on every call, so each newly built track picks up the current value.
     */
    public int getStreamType2 () {
        return AutoAudioManager.getInstance().getAudioConfigData().getStreamType();
    }

    /**
     * Head position counts frames, and each mono 16-bit frame is two bytes. For example, 5000
     * written bytes with the head at 1000 gives 3000 unplayed. The track must not be null.
     */
    public int getUnplayedBytes (long wroteBytes) {
        return (int) (wroteBytes - (long) (this.audioTrack.getPlaybackHeadPosition() << 1));
    }

    /**
     * Builds the track with a buffer of miniBufSize bytes, with a block check sized to that buffer
     * placed around creation, and registers this object for marker callbacks. bytesWritten
     * restarts at zero because the head position restarts with the new track. If creation throws,
     * the track stays null and state 4 is reported; writePcm then finds null and skips writing.
     */
    public void initAudioTrack () {
        Logger.debug("[Audio] AutoTTSPlayer", "initAudioTrack");
        try {
            Logger.debug("[Audio] AutoTTSPlayer", "init audioTrackBuffersize:{?}", Integer.valueOf(this.miniBufSize));
            this.blockHelper = new AudioBlockHelper(this.miniBufSize);
            this.blockHelper.startBlockCheck(this.miniBufSize);
            this.audioTrack = AudioTrackFactory.createAudioTrack(0, this.getStreamType2(), this.sampleRate, 2, this.miniBufSize);
            this.blockHelper.removeBlockCheck();
            this.bytesWritten = 0;
            this.audioTrack.setPlaybackPositionUpdateListener(this);
            GAdaAndroid.nativeTurboDumpLogd("[TTS]init AudioTrack");
        } catch (Throwable e) {
            AudioLogSpy.uploadAudioSilent(9, e.getMessage());
            Logger.error("[Audio] AutoTTSPlayer", e.getMessage(), e);
            AndroidAudioControl.notifyPlayStateChange(4);
        }
        // Runs whether or not creation succeeded.
        AudioLogSpy.markSilentStart();
    }

    /**
     * The track calls this when its head reaches the marker set in writeBytes, which is the last
     * frame of the latest chunk. The lock keeps the track from being released while its state and
     * position are read.
     */
    @Override
    public void onMarkerReached (AudioTrack track) {
        synchronized (this.audioTrackLock) {
            if (this.audioTrack != null && this.blockHelper != null) {
                try {
                    // The head position is forwarded only while the track is playing.
                    if (this.audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                        this.blockHelper.onMarkerReached(this.audioTrack.getPlaybackHeadPosition());
                    }
                } catch (Exception e) {
                    Logger.error("[Audio] AutoTTSPlayer", "onMarkerReached:", e);
                }
            }
        }
    }

    /**
     * Left empty; only marker callbacks feed the block helper.
     */
    @Override
    public void onPeriodicNotification (AudioTrack track) {
    }

    /**
     * Only gives up audio focus; stopAudioTrack is what releases the track itself.
     */
    public void release () {
        Logger.debug("[Audio] AutoTTSPlayer", "release");
        this.abandonAudioFocus();
    }

    /**
     * Plays one chunk of pcmLen bytes already placed at the start of byteBuffer, or ends the
     * utterance when pcmLen is zero. The method is synchronized, and stopAudioTrack takes the same
     * monitor, so a stop from another thread waits for a write in progress. Each call runs in this
     * order: buffer and engine checks, lazy track creation, play, utterance-start work, the chunk
     * write, then end-of-utterance silence. When pcmLen is zero, the finally block then stops,
     * releases and resets timing.
     */
    public synchronized void writePcm (int pcmLen) {
        AudioConfigData audioConfigData = AutoAudioManager.getInstance().getAudioConfigData();
        AudioLogSpy.accumulateRawAudioTime(pcmLen, this.sampleRate);
        boolean isPlayEnd = pcmLen == 0;
        Logger.debug("[Audio] AutoTTSPlayer", " [Start] writePcm isNeedPlayMute:{?} isPlayEnd:{?}", Boolean.valueOf(this.isNeedPlayMute), Boolean.valueOf(isPlayEnd));
        // Since the capacity equals writeDataSize, this check passes only when the position is 0
        // and the limit is at capacity. The return comes before the try, so for a zero-length call
        // the end-of-utterance cleanup in finally is skipped too.
        if (this.writeDataSize > this.byteBuffer.remaining()) {
            AndroidAudioControl.textPlayEventTracking(201005000, "mWriteDateSize is out of byteBuffer.remaining");
            VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", "end writePcm by byteBuffer.remaining size");
            return;
        }
        try {
            // This check is inside the try, so a zero-length call still reaches the finally
            // cleanup.
            if (unusableState == this.ttsEngineStatus) {
                AndroidAudioControl.textPlayEventTracking(201005001, "ttsEngineStatus is TTS_PLAYER_UNUSABLE");
                VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", "【stop】writePcm stop TTS_PLAYER_UNUSABLE");
                return;
            }

            // Adds the gap since the previous call's start; zero means this is the first call of
            // the utterance.
            if (AutoTtsPlayer.startTimeMs > 0L) {
                AudioLogSpy.delayBaseEnd += SystemClock.elapsedRealtime() - AutoTtsPlayer.startTimeMs;
            }

            AutoTtsPlayer.startTimeMs = SystemClock.elapsedRealtime();
            // First chunk after creation, a stop or a failure: builds the track and raises the
            // writing thread to top priority.
            if (this.audioTrack == null) {
                long initStartTime = SystemClock.elapsedRealtime();
                AudioLogSpy.markAudioStartTime();
                AndroidAudioControl.textPlayEventTracking(201000011, "start play first valid pcm");
                this.initAudioTrack();
                if (Thread.currentThread().getPriority() != Thread.MAX_PRIORITY) {
                    Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                }
                AudioLogSpy.delayBaseStart = SystemClock.elapsedRealtime() - initStartTime;
            }

            // State 3 is reported on every call, including the end call.
            AndroidAudioControl.notifyPlayStateChange(3);
            if (this.audioTrack == null) {
                AndroidAudioControl.textPlayEventTracking(201005002, "AudioTrack instance is null after init");
                Logger.debug("[Audio] AutoTTSPlayer", "playPcmSegmented after init Audio is null");
            } else {
                long playStartTime = SystemClock.elapsedRealtime();
                // The first chunk of an utterance starts the track.
                // Later chunks call play() again only when isAudioDataSameWithAmap is false.
                if (this.isFinish && this.audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    // Status 13 sent at the start of an utterance pairs with status 14 sent when
                    // stopAudioTrack finishes.
                    AndroidProtocolExe.sendAutoStatus(13);
                    this.audioTrack.play();
                    VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", "start first audio play");
                } else if (!AutoAudioManager.getInstance().getAudioConfigData().isAudioDataSameWithAmap) {
                    this.audioTrack.play();
                    Logger.debug("[Audio] AutoTTSPlayer", "playPcmSegmented call android.media.AudioTrack.play");
                }

                AudioLogSpy.delayBaseRemain += SystemClock.elapsedRealtime() - playStartTime;
                // Mute overwrites the caller's PCM with zeros across the whole buffer, so pcmLen
                // bytes of silence are written instead.
                if (this.isNeedPlayMute) {
                    this.byteBuffer.clear();
                    this.byteBuffer.put(this.emptyBytes);
                    this.byteBuffer.position(0);
                }

                int ttsDelayBeforePlay = audioConfigData.ttsDelayBeforePlay;
                int ttsShakeState = 0;
                // Utterance-start work runs once, on the first chunk after isFinish was set;
                // clearing isFinish here makes later chunks skip it.
                if (this.isFinish) {
                    this.isFinish = false;
                    AudioDelayObserver.getInstance().onCompoundStart();
                    this.blockHelper.onPlayStart();
                    long ttsCompoudStartTime = SystemClock.elapsedRealtime();
                    if (ttsDelayBeforePlay > 0) {
                        // Allocated once and then reused, so its length follows the delay and rate
                        // in effect the first time; for example, 100 ms at 32 bytes/ms is 3200
                        // zero bytes. It counts toward bytesWritten, which keeps marker positions
                        // in step with the track head.
                        if (this.delayBeforePlayBytes == null) {
                            this.delayBeforePlayBytes = new byte[this.bytesPerMs * ttsDelayBeforePlay];
                        }

                        this.blockHelper.startBlockCheck(this.bytesPerMs * ttsDelayBeforePlay);
                        this.bytesWritten += this.audioTrack.write(this.delayBeforePlayBytes, 0, this.delayBeforePlayBytes.length);
                        this.blockHelper.removeBlockCheck();
                        VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", "do ttsDelayBeforePlay delayTime:{?}ms", Integer.valueOf(ttsDelayBeforePlay));
                    }

                    AudioDelayObserver.getInstance().onWriteEmptyDataFinish();
                    AudioLogSpy.playStartLatency = SystemClock.elapsedRealtime() - ttsCompoudStartTime;
                    ttsShakeState = ConfigManager2.getInstance().getInt(ConfigManager2.ttsShakeStateKey, 0);
                    int ttsShakeDelay;
                    // The wait applies only outside turn scenes and only for shake states 1 and 2.
                    // Otherwise the delay is zero and the wait below is skipped.
                    if (AudioLogSpy.isTurnScene() || ttsShakeState != 1 && ttsShakeState != 2) {
                        ttsShakeDelay = 0;
                    } else {
                        ttsShakeDelay = ConfigManager2.getInstance().getInt(ConfigManager2.ttsShakeDelayBeforePlayKey, 0);
                    }

                    int ttsShakeVolatilityValue = ConfigManager2.getInstance().getInt(ConfigManager2.ttsShakeVolatilityValueKey, 0);
                    int ttsShakeDelayLimit = ConfigManager2.getInstance().getInt(ConfigManager2.ttsShakeDelayLimitKey, 0);
                    VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", "do ttsShakeDelayBeforePlay ttsShakeDelay:{?}ms;ttsShakeState:{?};mIsTurnScene:{?};ttsShakeVolatilityValue:{?};ttsShakeDelayLimit:{?}", Integer.valueOf(ttsShakeDelay), Integer.valueOf(ttsShakeState), Boolean.valueOf(AudioLogSpy.isTurnScene()), Integer.valueOf(ttsShakeVolatilityValue), Integer.valueOf(ttsShakeDelayLimit));
                    if (ttsShakeState > 0 && ttsShakeDelay > 0) {
                        // Capped at 500 ms, so a configured 800 becomes 500. When cache watching
                        // is on and a standard size is known, the cap is replaced by the
                        // configured limit, or by 2000 ms if no limit is set.
                        if (ttsShakeDelay > 500) {
                            ttsShakeDelay = 500;
                        }

                        if (ttsShakeVolatilityValue > 0 && AudioLogSpy.ttsStandardCacheSize > 0) {
                            if (ttsShakeDelayLimit > 0) {
                                ttsShakeDelay = ttsShakeDelayLimit;
                            } else {
                                ttsShakeDelay = 2000;
                            }
                        }

                        // ttsCount records why the wait ended: 2 means synthesis finished, 3 means
                        // the cache reached the standard size, and 1 means it timed out (set
                        // below). It stays 0 until then.
                        AudioLogSpy.ttsCount = 0;

                        // wait until the delay passes, synthesis ends or enough data is cached
                        while (SystemClock.elapsedRealtime() - ttsCompoudStartTime <= ttsShakeDelay) {
                            boolean compoundEnd = AudioLogSpy.compoundEnd;
                            if (compoundEnd) {
                                VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", "do ttsShakeDelayBeforePlay compoud end;mIsCompoudEnd:{?}", Boolean.valueOf(compoundEnd));
                                AudioLogSpy.ttsCount = 2;
                                break;
                            }

                            if (ttsShakeVolatilityValue > 0 && AudioLogSpy.ttsStandardCacheSize > 0) {
                                int ttsCacheSize = AndroidAudioControl.nativeGetTtsCacheBufferSize();
                                int standardCacheSize = AudioLogSpy.ttsStandardCacheSize;
                                if (ttsCacheSize >= standardCacheSize) {
                                    VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", "do ttsShakeDelayBeforePlay over standardCache;mTtsStandardCacheSize:{?}", Integer.valueOf(standardCacheSize));
                                    AudioLogSpy.ttsCount = 3;
                                    break;
                                }
                            }

                            // Polls every 10 ms. The loop blocks the writing thread while holding
                            // this object's monitor, so an immediate stop waits until it ends.
                            Thread.sleep(10L);
                        }

                        AudioLogSpy.incrementPlayShakeIndex();
                        // The first wait with cache watching on records the cache size reached as
                        // the standard used by later waits. A negative size is ignored.
                        if (ttsShakeVolatilityValue > 0 && AudioLogSpy.ttsStandardCacheSize == 0) {
                            int ttsCacheSize = AndroidAudioControl.nativeGetTtsCacheBufferSize();
                            if (ttsCacheSize >= 0) {
                                AudioLogSpy.ttsStandardCacheSize = ttsCacheSize;
                                AudioLogSpy.ttsRegularCacheSize = ttsCacheSize;
                            }
                        }

                        VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", "do ttsShakeDelayBeforePlay end TtsStandardCacheSize:{?}", Integer.valueOf(AudioLogSpy.ttsStandardCacheSize));
                    }

                    AudioDelayObserver.getInstance().onStartPlaying(AudioLogSpy.getAudioLogData().contentData, ttsShakeDelay);
                    // Time from utterance start through the leading silence and the wait.
                    // playEndLatency is the part of it spent after the leading silence was
                    // written.
                    long ttsCompoudTime = SystemClock.elapsedRealtime() - ttsCompoudStartTime;
                    this.blockHelper.addDelayTime(ttsCompoudTime);
                    AudioLogSpy.compoudTimeList.add(ttsCompoudTime);
                    AudioLogSpy.playEndLatency = ttsCompoudTime - AudioLogSpy.playStartLatency;
                    VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", "do ttsShakeDelayBeforePlay end compoudTime:{?}ms;ttsShakeDelay:{?}", ttsCompoudTime, ttsShakeDelay);
                    // If no earlier reason was recorded and the time exceeded the delay, the wait
                    // counts as timed out.
                    if (AudioLogSpy.ttsCount <= 0 && ttsCompoudTime > ttsShakeDelay) {
                        AudioLogSpy.ttsCount = 1;
                    }
                }

                if (this.audioTrack == null) {
                    VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", " end writePcm by null == mAudio");
                    return;
                }

                if (!isPlayEnd) {
                    long writeStartTime = SystemClock.elapsedRealtime();
                    // writeBytes returns pcmLen whatever the track actually accepted.
                    int written = this.writeBytes(this.audioTrack, this.byteBuffer, pcmLen, ttsShakeState);
                    this.blockHelper.removeBlockCheck();
                    if (written != this.writeDataSize && written < 0) {
                        Logger.debug("[Audio] AutoTTSPlayer", "AudioTrack.write failed: " + written);
                    }

                    // Rewinds so the caller's next chunk goes in at position 0 and the
                    // remaining-space check passes.
                    this.byteBuffer.rewind();
                    AudioLogSpy.delayLatency += SystemClock.elapsedRealtime() - writeStartTime;
                }

                // End of utterance: writes the trailing delay silence, then one full buffer of
                // zeros, so the last real samples are followed by silence before the stop. Only
                // the emptyBytes write is added to bytesWritten.
                if (this.audioTrack != null && isPlayEnd) {
                    long playEndStartTime = SystemClock.elapsedRealtime();
                    int ttsDelayAfterPlay = audioConfigData.ttsDelayAfterPlay;
                    if (ttsDelayAfterPlay > 0) {
                        // Allocated afresh for each utterance; for example, 200 ms at 32 bytes/ms
                        // is 6400 bytes.
                        this.delayAfterPlayBytes = new byte[this.bytesPerMs * ttsDelayAfterPlay];
                        this.audioTrack.write(this.delayAfterPlayBytes, 0, this.delayAfterPlayBytes.length);
                        VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", "do write ttsDelayAfterPlay delayTime:{?}ms", Integer.valueOf(ttsDelayAfterPlay));
                    }

                    this.bytesWritten += this.audioTrack.write(this.emptyBytes, 0, this.emptyBytes.length);
                    VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", "do write EmptyDataAfter emptyBytes[{?} ]", Integer.valueOf(this.emptyBytes.length));
                    AudioLogSpy.pauseLatency = SystemClock.elapsedRealtime() - playEndStartTime;
                }
            }
        } catch (Throwable ex) {
            // Any failure reports state 4, releases and drops the track and sets isFinish. The
            // next chunk then rebuilds the track and repeats the utterance-start work.
            AndroidAudioControl.textPlayEventTracking(201005003, ex.getMessage());
            Logger.error("[Audio] AutoTTSPlayer", "playPcmSegmented:", ex);
            AudioLogSpy.uploadAudioSilent(10, ex.getMessage());
            AndroidAudioControl.notifyPlayStateChange(4);
            try {
                synchronized (this.audioTrackLock) {
                    if (this.audioTrack != null) {
                        this.audioTrack.release();
                        this.audioTrack = null;
                    }
                }
                GAdaAndroid.nativeTurboDumpLogd("[TTS]exception release AudioTrack");
            } catch (Exception releaseException) {
                Logger.error("[Audio] AutoTTSPlayer", "playPcmSegmented:", ex);
            } finally {
                this.audioTrack = null;
                this.isFinish = true;
            }
        } finally {
            // For a zero-length call, stop(false) stops and releases the track at once and release
            // gives up focus. The shared AudioLogSpy timing counters and startTimeMs then return
            // to zero for the next utterance.
            if (isPlayEnd) {
                VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", " writePcm [stop_TTS] stop by play Finish");
                long stopStartTime = SystemClock.elapsedRealtime();
                this.stop(false);
                AudioLogSpy.delayBaseCount = SystemClock.elapsedRealtime() - stopStartTime;
                this.release();
                AudioLogSpy.delayBaseValue = SystemClock.elapsedRealtime() - 0L;
                this.reportPlayEnd();
                AudioLogSpy.delayBaseTime += SystemClock.elapsedRealtime() - AutoTtsPlayer.startTimeMs;
                VoiceLog.logTtsPlay("[Audio] AutoTTSPlayer", " [End] writePcm isPlayEnd");
                AndroidAudioControl.textPlayEventTracking(201000012, "end text play");
                this.blockHelper.onPlayEnd();
                AudioLogSpy.delayLatency = 0L;
                AudioLogSpy.playStartLatency = 0L;
                AudioLogSpy.playEndLatency = 0L;
                AudioLogSpy.pauseLatency = 0L;
                AudioLogSpy.delayBaseTime = 0L;
                AudioLogSpy.delayBaseEnd = 0L;
                AutoTtsPlayer.startTimeMs = 0L;
                AudioLogSpy.delayBaseStart = 0L;
                AudioLogSpy.delayBaseRemain = 0L;
                AudioLogSpy.delayBaseCount = 0L;
                AudioLogSpy.delayBaseValue = 0L;
            } else {
                Logger.debug("[Audio] AutoTTSPlayer", " [End] writePcm by finally");
                // For chunks that are not the last, this only adds the call's duration to the
                // running total.
                AudioLogSpy.delayBaseTime += SystemClock.elapsedRealtime() - AutoTtsPlayer.startTimeMs;
            }
        }
    }

    /**
     * Writes sizeInBytes bytes from the buffer's backing array and returns sizeInBytes no matter
     * how many the track took. It first sets a marker on the chunk's last frame. It then either
     * writes everything in one blocking call or, when AutoVersion.isAtLeast550() holds and the
     * shake state is 2 or 3, paces the writes to the track's free space.
     */
    public final int writeBytes (AudioTrack track, ByteBuffer buffer, int sizeInBytes, int ttsShakeState) {
        Logger.debug("[Audio] AutoTTSPlayer", "miniBufSize：{?}, sizeInBytes:{?} by AudioTrack.write(byte[], int, int)", this.miniBufSize, sizeInBytes);
        // Frame index of the chunk's last sample. For example, 6400 bytes already written plus a
        // 3200-byte chunk gives 9600 / 2 - 1 = 4799, so onMarkerReached fires as that chunk
        // finishes playing.
        int markerPosition = (this.bytesWritten + sizeInBytes) / 2 - 1;
        this.audioTrack.setNotificationMarkerPosition(markerPosition);
        Logger.debug("[Audio] AutoTTSPlayer", "writeBytes setNotificationMarkerPosition:{?}", markerPosition);
        AudioLogSpy.UploadLogData logData = new AudioLogSpy.UploadLogData();
        long writeStartTime = SystemClock.elapsedRealtime();
        // Time since the end of the previous call, which stores playStartTime below; zero before
        // the first call.
        if (AudioLogSpy.playStartTime > 0L) {
            logData.elapsed = writeStartTime - AudioLogSpy.playStartTime;
        } else {
            logData.elapsed = 0L;
        }

        // Block-helper reading taken before the write. Together with the reading taken after, a
        // nonzero value triggers the upload at the end.
        long delayBeforeWrite = this.blockHelper.checkDelayTime(this.audioTrack.getPlaybackHeadPosition(), this.bytesWritten, this.bytesPerMs);
        if (AutoVersion.isAtLeast550() && (ttsShakeState == 2 || ttsShakeState == 3)) {
            byte[] data = buffer.array();
            int offsetInBytes = buffer.arrayOffset();
            int pcmLength = sizeInBytes;
            int continueErrorWriteCount = 0;
            // Below API 23 there is no non-blocking byte-array write, so free space is computed
            // from the head position and only that much is written on each pass.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                while (pcmLength > 0) {
                    int availableSize = this.getAvailableBufferSize(this.bytesWritten);
                    Logger.debug("[Audio] AutoTTSPlayer", "getAvailableBufferSize:{?}", availableSize);
                    if (availableSize > 0) {
                        int bytesToWrite = Math.min(availableSize, pcmLength);
                        int written = track.write(data, offsetInBytes, bytesToWrite);
                        if (written > 0) {
                            this.bytesWritten += written;
                            offsetInBytes += written;
                            pcmLength -= written;
                        }
                        Logger.debug("[Audio] AutoTTSPlayer", "bytesToWrite:{?}, pcmLength:{?}, offsetInBytes:{?},sleep:{?}", bytesToWrite, pcmLength, offsetInBytes, written / this.bytesPerMs);
                        if (pcmLength == 0) {
                            break;
                        }

                        if (written <= 0) {
                            continueErrorWriteCount++;
                        } else {
                            // Sleeps for half the queued audio time, capped at 40 ms: 3200
                            // unplayed bytes at 32 bytes/ms is 100 ms, half is 50, so the sleep is
                            // 40 ms.
                            long sleepTimeMs = Math.min(this.getUnplayedBytes(this.bytesWritten) / this.bytesPerMs / 2L, 40L);
                            if (sleepTimeMs > 0L) {
                                try {
                                    Thread.sleep(sleepTimeMs);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    // Keeps the interrupt flag set and abandons the rest of the
                                    // chunk; bytesWritten reflects only what the track took.
                                    Thread.currentThread().interrupt();
                                    break;
                                }
                            }

                            Logger.debug("[Audio] AutoTTSPlayer", "sleepTimeMs:{?}", sleepTimeMs);
                            continueErrorWriteCount = 0;
                        }
                    } else {
                        // A pass with no room counts as an error.
                        continueErrorWriteCount++;
                    }

                    // One failed pass is enough: the rest is written with a single blocking call
                    // and the loop ends, so this path cannot spin.
                    if (continueErrorWriteCount >= 1) {
                        Logger.debug("[Audio] AutoTTSPlayer", "continueErrorWriteCount:{?}", continueErrorWriteCount);
                        int written = track.write(data, offsetInBytes, pcmLength);
                        this.bytesWritten += written;
                        if (written <= 0) {
                            AndroidAudioControl.textPlayEventTracking(201005004, "AudioTrack write continue error.bytes=" + written);
                        }
                        break;
                    }
                }
            } else {
                while (pcmLength > 0) {
                    // The track takes only what fits and returns
                    // that count, so offset and remaining length move by the real amount.
                    int written = track.write(data, offsetInBytes, pcmLength, AudioTrack.WRITE_NON_BLOCKING);
                    if (written > 0) {
                        this.bytesWritten += written;
                        offsetInBytes += written;
                        pcmLength -= written;
                    }
                    Logger.debug("[Audio] AutoTTSPlayer", "23 bytesWritten:{?}, pcmLength:{?}, offsetInBytes:{?}, mBytesWritten:{?}", written, pcmLength, offsetInBytes, this.bytesWritten);
                    if (pcmLength == 0) {
                        break;
                    }

                    if (written <= 0) {
                        continueErrorWriteCount++;
                    } else {
                        continueErrorWriteCount = 0;
                    }

                    // A pass that took nothing switches to one blocking write of everything left,
                    // then stops.
                    if (continueErrorWriteCount >= 1) {
                        Logger.debug("[Audio] AutoTTSPlayer", "23 continueErrorWriteCount:{?}", continueErrorWriteCount);
                        int retryWritten = track.write(data, offsetInBytes, pcmLength);
                        this.bytesWritten += retryWritten;
                        if (retryWritten <= 0) {
                            AndroidAudioControl.textPlayEventTracking(201005004, "AudioTrack write continue error.23.bytes=" + retryWritten);
                        }
                        break;
                    }

                    // Same pacing as the older path: half the queued duration, at most 40 ms.
                    long sleepTimeMs = Math.min(this.getUnplayedBytes(this.bytesWritten) / this.bytesPerMs / 2L, 40L);
                    if (sleepTimeMs > 0L) {
                        try {
                            Thread.sleep(sleepTimeMs);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }

                    Logger.debug("[Audio] AutoTTSPlayer", "sleepTimeMs:{?}", sleepTimeMs);
                }
            }
        } else {
            // Default path: one blocking write of the whole chunk; a zero or negative result is
            // reported.
            int written = track.write(buffer.array(), buffer.arrayOffset(), sizeInBytes);
            this.bytesWritten += written;
            if (written <= 0) {
                AndroidAudioControl.textPlayEventTracking(201005004, "AudioTrack write error.bytes=" + written);
            }
        }

        // Stored for the next call's elapsed time.
        AudioLogSpy.playStartTime = SystemClock.elapsedRealtime();
        long delayAfterWrite = this.blockHelper.checkDelayTime(this.audioTrack.getPlaybackHeadPosition(), this.bytesWritten, this.bytesPerMs);
        // Only chunks of at least min(miniBufSize, 4000) bytes are logged. threshold is the chunk
        // length in ms (4000 bytes at 32 bytes/ms is 125), and totalElapsed is how long the write
        // took.
        if (sizeInBytes >= Math.min(this.miniBufSize, 4000)) {
            logData.sessionType = this.miniBufSize;
            logData.threshold = sizeInBytes / this.bytesPerMs;
            logData.totalElapsed = AudioLogSpy.playStartTime - writeStartTime;
            logData.message = "";
            AudioLogSpy.uploadPlayLogIfNeeded(logData);
        }

        // The same logData object is reused, with elapsed and totalElapsed now carrying the
        // block-helper readings from before and after the write.
        if (delayBeforeWrite > 0L || delayAfterWrite > 0L) {
            logData.sessionType = this.miniBufSize;
            logData.elapsed = delayBeforeWrite;
            logData.threshold = sizeInBytes / this.bytesPerMs;
            logData.totalElapsed = delayAfterWrite;
            logData.message = "";
            AudioLogSpy.uploadPlayLog(logData);
        }

        return sizeInBytes;
    }

    /**
     * Takes effect on the next writePcm, which then writes zeros in place of the chunk.
     */
    public void setPlayMute (boolean isNeedPlayMute) {
        this.isNeedPlayMute = isNeedPlayMute;
    }

    /**
     * Setting unusableState makes writePcm skip writing until another value is set.
     */
    public void setState (int state) {
        this.ttsEngineStatus = state;
    }

    /**
     * Starts a fade instead of stopping at once; startScheduleFadeOut decides when the fade is
     * skipped.
     */
    public void stopWithFadeOut () {
        this.stop(true);
    }

    /**
     * Ends the utterance immediately: resets the fade gain for next time, marks the player
     * finished and the engine unusable. Then, under this object's monitor, it may pause, flush and
     * stop the track, and it releases and nulls it in every case. Because writePcm holds the same
     * monitor, a stop from another thread waits for a write in progress; from writePcm's own
     * finally it re-enters the monitor.
     */
    public final void stopAudioTrack () {
        this.audioTrackVolume = 1.0F;
        boolean isNeedStopAudioTrack = AutoAudioManager.getInstance().getAudioConfigData().isNeedStopAudioTrack;
        Logger.debug("[Audio] AutoTTSPlayer", "stopAudioTrack isNeedStopAudioTrack:{?}", Boolean.valueOf(isNeedStopAudioTrack));
        this.isFinish = true;
        // writePcm refuses chunks until setState replaces this value.
        this.ttsEngineStatus = unusableState;
        AudioLogSpy.resetTrackingState();
        synchronized (this) {
            try {
                // The track is paused, flushed and stopped before release only when configured to
                // be; flush drops queued audio that has not yet played.
                if (isNeedStopAudioTrack && this.audioTrack != null) {
                    GAdaAndroid.nativeTurboDumpLogd("[TTS]stop && release AudioTrack before");
                    this.audioTrack.pause();
                    this.audioTrack.flush();
                    this.audioTrack.stop();
                    synchronized (this.audioTrackLock) {
                        this.audioTrack.release();
                        this.audioTrack = null;
                    }
                    Logger.debug("[Audio] AutoTTSPlayer", "stopAudioTrack mAudio = null");
                    GAdaAndroid.nativeTurboDumpLogd("[TTS]stop && release AudioTrack");
                }
            } catch (Exception e) {
                AudioLogSpy.uploadAudioSilent(10, e.getMessage());
                Logger.error("[Audio] AutoTTSPlayer", e.getMessage(), e);
            } finally {
                // The field is cleared even when isNeedStopAudioTrack is false and the track was
                // not stopped, so the next writePcm builds a new track. A track still held is
                // released first, so its native resources are not leaked.
                synchronized (this.audioTrackLock) {
                    if (this.audioTrack != null) {
                        this.audioTrack.release();
                    }
                    this.audioTrack = null;
                }
            }

        }

        // Sent after the track is gone, even when stopping or releasing threw.
        AndroidProtocolExe.sendAutoStatus(14);
        AudioLogSpy.finishAudioLogData();
    }

    /**
     * Reports the end of play through uploadAudioSilent with code 99 and an empty message.
     */
    public final void reportPlayEnd () {
        AudioLogSpy.uploadAudioSilent(99, "");
    }


    /**
     * true fades out on the executor thread; false stops and releases at once on the calling
     * thread.
     */
    public void stop (boolean isNeedFadeOut) {
        Logger.debug("[Audio] AutoTTSPlayer", "stop isNeedFaduout：{?}", Boolean.valueOf(isNeedFadeOut));
        if (isNeedFadeOut) {
            this.startScheduleFadeOut();
        } else {
            stopAudioTrack();
        }
    }

    /**
     * Schedules the fade task every 20 ms starting immediately, but only when a track exists, no
     * fade is already scheduled and an utterance is in progress. Otherwise it reports state 1 at
     * once and changes nothing. The executor monitor keeps this check and the assignment atomic
     * with respect to cancelThreadPool.
     */
    public final void startScheduleFadeOut () {
        Logger.debug("[Audio] AutoTTSPlayer", "startScheduleFadeOut startScheduleFadeOut");
        synchronized (this.fadeOutExecutor) {
            Logger.debug("[Audio] AutoTTSPlayer", "startScheduleFadeOut synchronized");
            if (this.audioTrack != null && this.scheduledFuture == null && !this.isFinish) {
                this.scheduledFuture = this.fadeOutExecutor.scheduleAtFixedRate(this.fadeOutTask, 0L, this.fadeOutIntervalMs, TimeUnit.MILLISECONDS);
                Logger.debug("[Audio] AutoTTSPlayer", "end synchronized startScheduleFadeOut");
            } else {
                Logger.debug("[Audio] AutoTTSPlayer", "end startScheduleFadeOut scheduledFuture no null");
                AndroidAudioControl.notifyPlayStateChange(1);
            }
        }
    }
}
