/*
 * Plays WAV files one after another through AudioTrack. dispatchEvent queues a path and calls
 * playNext, which takes the head of the queue, optionally requests audio focus, reads the header
 * to locate the PCM data and streams it into a new track. It then cleans up and calls itself for
 * the next entry, so the whole queue plays on the calling thread. The playing flag and the lock
 * are shared with clearQueue and stopTrack: clearing the flag ends the write loop, and the lock
 * keeps stopping the track from overlapping its creation, writing and release. Native status 3011
 * is sent before each file plays and 3012 after it.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * wav文件播放器，按队列依次使用AudioTrack播放
 */
public class AutoWavPlayer implements SessionListener {

    // 默认值100
    public int volumePercent = 100;

    /**
     * Computed on first use in playNext and then reused. It sizes the read buffer, and doubled,
     * the track buffer.
     */
    public int minBufferSize;

    // wav播放列表
    public List playQueue = Collections.synchronizedList(new LinkedList());

    // wav播放对象
    public AudioTrack audioTrack = null;

    // true 播放完文件后继续播放
    public volatile boolean playing;

    /**
     * Held by playNext for the whole create-and-write section and by stopTrack, so a stop waits
     * until the current file's writing ends.
     */
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * 将所需播放的数据加入到列表中。
     */
    @Override
    public void dispatchEvent(String filePath, int wavVolumePercent) {
        // The new volume applies to the next track created, not to one already playing. playNext
        // runs on this thread, so this call does not return until playNext stops.
        Logger2.log("[Audio] AutoWavPlayer", "addPlayMediaFile filePath:{?}", filePath);
        volumePercent = wavVolumePercent;
        playing = true;
        playQueue.add(filePath);
        playNext();
    }

    @Override
    public int getPlayState() {
        // Reports PLAYSTATE_STOPPED when no track exists, for example before the first file or
        // after an error discarded the track.
        int fileAudioState = audioTrack == null ? AudioTrack.PLAYSTATE_STOPPED : audioTrack.getPlayState();
        Logger2.log("[Audio] AutoWavPlayer", "getFilePlayStates fileAudioState={?}", Integer.valueOf(fileAudioState));
        return fileAudioState;
    }

    @Override
    public void clearState() {
        // clearQueue runs first so the write loop sees playing as false and exits. stopTrack can
        // then take the lock without waiting for the rest of the file.
        clearQueue();
        stopTrack();
    }

    /**
     * 放弃文件播放的音频焦点
     */
    public final void abandonAudioFocus() {
        // Mirrors the focus request in playNext: type-1 focus is released only when the config
        // says warning sounds need focus.
        if (AutoAudioManager.getInstance().getAudioConfigData().isPlayWarningSoundNeedRequestFocus) {
            Logger2.log("[Audio] AutoWavPlayer", "playFileByAudioTrack abandomFocusSystem");
            AutoAudioManager.getInstance().abandonFocusForType(1);
        }
    }

    /**
     * 此方法用于停止播放，将播放列队里的文件逐个删除。
     */
    public void clearQueue() {
        Logger2.log("[Audio] AutoWavPlayer", "clear");
        playing = false;
        playQueue.clear();
    }

    /**
     * 得到wav文件从哪个字节开始为数据正文，和数据正文的字节长度。
     */
    public final WavDataInfo parseWavHeader(byte[] wavbuff) {
        // Scans for the bytes "data". The offset is 8 past the tag (the tag plus a 4-byte size),
        // and the size is read little-endian. Example: a tag at 36 followed by size bytes 00 10 00
        // 00 gives offset 44 and length 4096. If no tag is found, the offset stays 44 and the
        // length stays 0.
        WavDataInfo wavDataInfo = new WavDataInfo();
        int dataLen = wavbuff.length;
        int dataIdx = 44;
        wavDataInfo.dataOffset = dataIdx;
        char dChar = 'd';
        char aChar = 'a';
        char tChar = 't';
        for (int i = 0; i < dataLen; i++) {
            if ((char) wavbuff[i] == dChar) {
                Logger2.log("[Audio] AutoWavPlayer", "getDataIndex first dchar index:{?} ", Integer.valueOf(i));
                dataIdx = i + 8;
                // The check dataIdx <= dataLen runs first and ensures that i+7, the last size
                // byte, lies inside the buffer before any of these indexes are read.
                if (dataIdx <= dataLen && (char) wavbuff[i + 1] == aChar
                        && (char) wavbuff[i + 2] == tChar
                        && (char) wavbuff[i + 3] == aChar) { // data
                    wavDataInfo.dataOffset = dataIdx;
                    wavDataInfo.dataLength = toUnsigned(wavbuff[i + 4]) | (toUnsigned(wavbuff[i + 5]) << 8)
                            | (toUnsigned(wavbuff[i + 6]) << 16)
                            | (toUnsigned(wavbuff[i + 7]) << 24);

                    Logger2.log("[Audio] AutoWavPlayer", "getDataIndex dataLen:{?} last data index:{?} len:{?} ",
                            Integer.valueOf(wavbuff.length), Integer.valueOf(wavDataInfo.dataOffset),
                            Integer.valueOf(wavDataInfo.dataLength));
                    break;
                }
            }
        }
        return wavDataInfo;
    }

    public int getStreamType4() {
        return AutoAudioManager.getInstance().getAudioConfigData().getStreamType();
    }

    public void playNext() {
        InputStream inputStream = null;
        Logger2.log("[Audio] AutoWavPlayer", "playFileByAudioTrack mediaPlayRes.size:{?}", Integer.valueOf(playQueue.size()));
        // An empty queue also clears playing, so a later playNext does nothing until dispatchEvent
        // sets it again.
        if (playQueue.size() == 0) {
            clearQueue();
            return;
        }
        if (!playing) {
            return;
        }
        // The size is for 44100 Hz mono 16-bit audio. getMinBufferSize returns a negative error
        // code on failure, and the next check replaces that with 5120.
        if (minBufferSize == 0) {
            minBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        }
        if (minBufferSize < 1) {
            minBufferSize = 5120;
        }
        // The first read into this buffer must hold the whole header, because the data offset is
        // found within it and the first write starts there.
        byte[] bytes = new byte[minBufferSize];
        int readSize;
        int channelConfig;
        WavDataInfo wavDataInfo;
        try {
            String wavFile = (String) playQueue.get(0);
            Logger2.log("[Audio] AutoWavPlayer", "playFileByAudioTrack wavVolumePercent:{?} filePath:{?} mBuffSize:{?}",
                    Integer.valueOf(volumePercent), wavFile, Integer.valueOf(minBufferSize));

            // The head is removed before focus is requested, so a file refused focus is dropped.
            // The early return then leaves the rest of the queue waiting for the next
            // dispatchEvent.
            playQueue.remove(0);
            boolean flag = AutoAudioManager.getInstance().getAudioConfigData().isPlayWarningSoundNeedRequestFocus;
            Logger2.log("[Audio] AutoWavPlayer", "playFileByAudioTrack isPlayWarningSoundNeedRequestFocus:{?}", Boolean.valueOf(flag));
            if (flag) {
                int ret = AutoAudioManager.getInstance().requestFocusForType(AutoAudioManager.getInstance().getAudioConfigData().audioMode, 1);
                boolean needPlay = ConfigManager2.getInstance().getBoolean(ConfigManager2.requestDelayedNeedPlayKey, true);
                // Playback is abandoned when focus is refused, or when focus is delayed and the
                // config does not allow playing on a delayed grant.
                if (ret == AudioManager.AUDIOFOCUS_REQUEST_FAILED || (ret == AudioManager.AUDIOFOCUS_REQUEST_DELAYED && !needPlay)) {
                    Logger2.log("[Audio] AutoWavPlayer", "exit playFileByAudioTrack  ret:{?};isRequestDelayedNeedPlay:{?}", Integer.valueOf(ret), Boolean.valueOf(needPlay));
                    return;
                }
            }
            // Asset paths are opened from the APK using the part from the first "res" onward; for
            // example, "/android_assets/res/a.wav" becomes "res/a.wav". A path without "res"
            // throws, and the catch below logs the error and stops there.
            if (wavFile.contains("android_assets")) {
                String filename = wavFile.substring(wavFile.indexOf("res"));
                inputStream = JNIContext.getInstance().getContext().getAssets().open(filename);
            } else {
                inputStream = new BufferedInputStream(new FileInputStream(wavFile));
            }

            readSize = inputStream.read(bytes);
            // If the stream is already at its end on the first read, this file is given up and
            // focus is released.
            if (readSize < 0) {
                Logger2.log("[Audio] AutoWavPlayer", "playFileByAudioTrack:exception read header < 0");
                IoUtils2.closeQuietly(inputStream);
                abandonAudioFocus();
                return;
            }
            // 头部第22字节为声道数
            channelConfig = (bytes[22] == 2 ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO);
            wavDataInfo = parseWavHeader(bytes);
        } catch (Exception e) {
            // Any failure while checking focus, opening or reading closes the stream if it was
            // opened, releases focus and returns without calling playNext.
            Logger2.logError("[Audio] AutoWavPlayer", "playFileByAudioTrack:exception :", e);
            if (inputStream != null) {
                IoUtils2.closeQuietly(inputStream);
            }
            abandonAudioFocus();
            return;
        }

        try {
            lock.lock();
            Logger2.log("[Audio] AutoWavPlayer", "playFileByAudioTrack start play");
            // stopTrack stopped the previous track but did not release it, so it is released here
            // before a new track replaces it.
            if (audioTrack != null) {
                audioTrack.release();
            }
            // The sample rate is fixed at 44100 whatever the file header says. Only the channel
            // count comes from the file.
            audioTrack = AudioTrackFactory.createAudioTrack(1, getStreamType4(), 44100, channelConfig, minBufferSize * 2);
            setVolume(volumePercent);
            AndroidProtocolExe.sendAutoStatus(3011);
            audioTrack.play();

            // Example: a 5120-byte first read with offset 44 writes 5076 bytes of audio straight
            // away.
            int idx = wavDataInfo.dataOffset;
            int countAll = readSize - idx;
            audioTrack.write(bytes, idx, countAll);
            int count = countAll;
            // count tracks the data bytes written so far, and the chunk that passes dataLength is
            // cut to the remainder. Example: with dataLength 6000 and count 5076, a read of 5120
            // makes count 10196, so 5120 - 4196 = 924 bytes are written and the total ends at
            // exactly 6000. Clearing playing also ends the loop.
            while ((readSize = inputStream.read(bytes)) > 0 && playing) {
                count += readSize;
                if (count > wavDataInfo.dataLength) {
                    audioTrack.write(bytes, 0, (readSize - (count - wavDataInfo.dataLength)));
                    break;
                } else {
                    audioTrack.write(bytes, 0, readSize);
                }
            }
        } catch (Throwable e) {
            Logger2.logError("[Audio] AutoWavPlayer", "playFileByAudioTrack:exception :", e);

            try {
                // On a playback error the track is stopped, released and set to null, so the next
                // file starts on a new track.
                if (audioTrack != null) {
                    audioTrack.pause();
                    audioTrack.flush();
                    audioTrack.stop();
                    audioTrack.release();
                }
            } catch (Throwable e1) {
                Logger2.logError("[Audio] AutoWavPlayer", "throwable playFileByAudioTrack:exception :", e1);
            } finally {
                audioTrack = null;
            }
        } finally {
            lock.unlock();
            Logger2.log("[Audio] AutoWavPlayer", "playFileByAudioTrack end play");
            // 播放结束后短暂等待
            try {
                // Each file that reaches this block is followed by a 300 ms pause on the calling
                // thread before the next one starts.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // After the pause the stream is closed, the track stopped, focus released and 3012 sent,
        // then the next queued file starts.
        IoUtils2.closeQuietly(inputStream);
        stopTrack();

        abandonAudioFocus();
        AndroidProtocolExe.sendAutoStatus(3012);

        playNext();
    }

    public void setVolume(int wavVolumePercent) {
        // Converts the volumePercent field to a 0.0–1.0 gain for both channels; for example, 80
        // becomes 0.8. audioTrack must already exist.
        float volume = (float) volumePercent / 100.0f;
        Logger2.log("[Audio] AutoWavPlayer", "setVolume:{?} wavVolumePercent:{?}", Float.valueOf(volume), Integer.valueOf(volumePercent));
        audioTrack.setStereoVolume(volume, volume);
    }

    public void stopTrack() {
        try {
            lock.lock();
            Logger2.log("[Audio] AutoWavPlayer", "strat stop");
            // The track is stopped but kept, and playNext releases it before creating the next
            // one. Errors are logged, not rethrown.
            if (audioTrack != null) {
                audioTrack.pause();
                audioTrack.flush();
                audioTrack.stop();
            }
        } catch (Throwable e) {
            Logger2.logError("[Audio] AutoWavPlayer", "stopFileAudioTrack exception :", e);
        } finally {
            lock.unlock();
            Logger2.log("[Audio] AutoWavPlayer", "end stop");
        }
    }

    public final int toUnsigned(byte value) {
        // Masking removes sign extension so bytes above 127 combine correctly; for example, (byte)
        // 0xF0, which is -16, becomes 240.
        return (value & 0xff);
    }

    /**
     * 数据正文对应的首字节位置，及字节长度
     */
    public static class WavDataInfo {
        /**
         * The position of the first PCM byte within the first buffer read, and the number of PCM
         * bytes the header declares.
         */
        public int dataOffset;
        public int dataLength;
    }
}
