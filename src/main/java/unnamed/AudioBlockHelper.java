/*
 * Tracks playback stalls for one audio stream. onPlayStart resets timing, checkDelayTime measures
 * how late playback is against the bytes written, onMarkerReached records when a marker position
 * was hit, and onPlayEnd shifts the static blockDetected flag into a history of recent plays. When
 * 3 or more of the last 10 plays were blocked, it notifies native code and clears the history.
 * startBlockCheck separately schedules a one-shot upload of stream type and buffer size, which
 * removeBlockCheck cancels.
 */
package unnamed;

import android.os.SystemClock;

import com.autonavi.amapauto.jni.AndroidAudioControl;

public class AudioBlockHelper {
    /**
     * Static, so it is shared by all instances; setBlockDetected sets it, and each play start and
     * end clears it.
     */
    private static boolean blockDetected;
    /**
     * Used only in the upload message.
     */
    private int bufferSize;
    private Runnable blockCheckRunnable = null;
    /**
     * Bit 0 is the newest play, set when that play was blocked; countBlocks looks only at the low
     * 10 bits.
     */
    private int blockHistory = 0;
    private Runnable uploadRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            StringBuilder sb = new StringBuilder();
            sb.append("streamType:");
            sb.append(AutoAudioManager.getInstance().getStreamType());
            sb.append(",buffersize:");
            sb.append(AudioBlockHelper.this.bufferSize);
            Logger2.log("AudioBlockHelper", "AudioBlockCheckRunnable uploadAudioSilent SILENT_TYPE_AUDIO_BLOCK ,message:{?}", sb.toString());
            AudioLogSpy.uploadAudioSilent(3, sb.toString());
        }
    };
    /**
     * Set by onPlayStart; checkDelayTime measures elapsed play time from here when no marker has
     * been reached.
     */
    private long lastResetTime = 0;
    private long totalDelayTime = 0;
    private long markerTime = 0;
    private long markerPosition = 0;
    /**
     * onPlayStart and onPlayEnd never reset this, so only the instance's very first checkDelayTime
     * returns early.
     */
    private boolean firstCheck = true;

    public AudioBlockHelper(int bufSize) {
        this.bufferSize = bufSize;
    }

    public static void setBlockDetected() {
        blockDetected = true;
    }

    public void addDelayTime(long delay) {
        this.totalDelayTime += delay;
    }

    /**
     * The first call only clears firstCheck and returns 0. Delay is measured only once the
     * position reaches bytesWritten / 2 frames. Example without a reached marker: now 5000, lastResetTime
     * 1000, bytesWritten 32000, bytesPerMs 32 gives 5000 - 1000 - 1000 = 3000. Minus a total of 500, that yields a
     * delay of 2500 and a new total of 3000.
     */
    public long checkDelayTime(int headPosition, int bytesWritten, int bytesPerMs) {
        if (this.firstCheck) {
            this.firstCheck = false;
            return 0;
        }
        // Counts 2 bytes per frame when comparing bytes with the head position.
        int lengthInFrames = bytesWritten / 2;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long delay = 0;
        Logger2.log("AudioBlockHelper", "checkDelayTime. currentPosition:{?}, lengthInFrames:{?}", Integer.valueOf(headPosition), Integer.valueOf(lengthInFrames));
        // No delay is measured until playback has reached the end of the written data; before that
        // the result is 0.
        if (headPosition >= lengthInFrames) {
            // Measure from the marker if it was reached, else from the play start minus the expected play time
            long base;
            if (this.markerPosition >= ((long) lengthInFrames)) {
                Logger2.log("AudioBlockHelper", "checkDelayTime. makertime:{?}, currentTime:{?}", Long.valueOf(this.markerTime), Long.valueOf(elapsedRealtime));
                base = this.markerTime;
            } else {
                elapsedRealtime = (elapsedRealtime - this.lastResetTime) - ((long) (bytesWritten / bytesPerMs));
                base = this.totalDelayTime;
            }
            long diff = elapsedRealtime - base;
            // A negative difference counts as no delay.
            if (diff >= 0) {
                delay = diff;
            }
            // Accumulating here lets the next unmarked check subtract delays already reported,
            // along with any added through addDelayTime.
            this.totalDelayTime += delay;
            Logger2.log("AudioBlockHelper", "checkDelayTime. currentDelayTime:{?},totalDelayedTime:{?}", Long.valueOf(delay), Long.valueOf(this.totalDelayTime));
        }
        return delay;
    }

    /**
     * Counts set bits by clearing the lowest one each pass; for example 0b1011 gives 3.
     */
    private int countBlocks() {
        int bits = this.blockHistory & 1023;
        int count = 0;
        while (bits != 0) {
            count++;
            bits &= bits - 1;
        }
        return count;
    }

    public void removeBlockCheck() {
        if (this.blockCheckRunnable != null) {
            Logger2.log("AudioBlockHelper", "logRemoveAudioBlockCheck");
            ThreadUtils2.removeCallbacks(this.blockCheckRunnable);
            this.blockCheckRunnable = null;
        }
    }

    /**
     * Replaces any pending check. The interval is bufSize / 32 * 3 ms with a floor of 10000. For
     * example, 320000 gives 30000, while 64000 gives 6000, which is raised to 10000.
     */
    public void startBlockCheck(int bufSize) {
        removeBlockCheck();
        // The same runnable object is reused each time, so removeCallbacks can find it.
        this.blockCheckRunnable = this.uploadRunnable;
        int playTime = (int) (((double) bufSize) / 32.0d);
        long interval = (long) (playTime * 3);
        if (interval < 10000) {
            interval = 10000;
        }
        Logger2.log("AudioBlockHelper", "logStartAudioBlockCheck bufSize:{?} bufSizePlayTime:{?} blockInterval:{?}", Integer.valueOf(bufSize), Integer.valueOf(playTime), Long.valueOf(interval));
        ThreadUtils2.postDelayed(this.blockCheckRunnable, interval);
    }

    public void onMarkerReached(int position) {
        // Only a marker position at or beyond the written length makes checkDelayTime measure from
        // this time.
        this.markerTime = SystemClock.elapsedRealtime();
        this.markerPosition = (long) position;
        Logger2.log("AudioBlockHelper", "onMarkerReached:{?}", Long.valueOf(this.markerPosition));
    }

    public void onPlayEnd() {
        // Example: history 0b10 with a blocked play becomes 0b101.
        this.blockHistory = (this.blockHistory << 1) | (blockDetected ? 1 : 0);
        if (shouldNotifyBlockState()) {
            AndroidAudioControl.nativeNotifyVoiceBlockDynamic();
            this.blockHistory = 0;
        }
        blockDetected = false;
        this.lastResetTime = 0;
        this.totalDelayTime = 0;
        this.markerTime = 0;
        this.markerPosition = 0;
        try {
            // Uploads the play count at every multiple of 10; a failure is only logged, so the
            // play-end reset above has already happened.
            if (AudioLogSpy.playCount > 0 && AudioLogSpy.playCount % 10 == 0) {
                AudioLogSpy.uploadTtsEngineTtsCountTracking(AudioLogSpy.levelFive, AudioLogSpy.playCount);
                Logger2.log("AudioBlockHelper", "[onPlayEnd]decuple,uploadTtsEngineTtsCountTracking");
            }
        } catch (Exception e) {
            Logger2.logError("AudioBlockHelper", "[onPlayEnd]Exception", e);
        }
    }

    public void onPlayStart() {
        blockDetected = false;
        // Also clears the shared chunk-block flag in AudioLogSpy.
        AudioLogSpy.chunkBlock = false;
        this.totalDelayTime = 0;
        this.markerTime = 0;
        this.markerPosition = 0;
        this.lastResetTime = SystemClock.elapsedRealtime();
    }

    private boolean shouldNotifyBlockState() {
        int countBlocks = countBlocks();
        Logger2.log("AudioBlockHelper", "shouldNotifyBlockState(). blockCount = {?}", Integer.valueOf(countBlocks));
        // count * 100 / 10 >= 30 holds once count is 3 or more; for example, 2 gives 20 and 3
        // gives 30.
        return (((float) countBlocks) * 100.0f) / 10.0f >= 30.0f;
    }
}
