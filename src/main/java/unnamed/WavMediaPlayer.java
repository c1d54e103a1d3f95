/*
 * Plays queued audio files one after another through a single MediaPlayer that is created lazily
 * and reused. dispatchEvent appends a path and, when nothing is playing and no chain is running,
 * sets busy and calls playNext. playNext plays the head of the queue, and the completion and error
 * listeners call playNext again through advance, so the chain goes on until the queue is empty. An
 * empty queue or a failure ends in clearState, which resets busy and releases the player, so a
 * later dispatchEvent starts a fresh chain. In play mode 1, completion and error are also reported
 * to AndroidAudioControl.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.autonavi.amapauto.jni.AndroidAudioControl;

import java.util.ArrayList;

public class WavMediaPlayer implements SessionListener {


    /**
     * Only the value 1 has an effect here: it turns on the state notifications in the completion
     * and error listeners.
     */
    public int playMode;

    /**
     * A percentage from 0 to 100, scaled to 0.0 to 1.0 by applyVolume. Each dispatchEvent
     * overwrites it, so the latest call's value applies to the next file prepared.
     */
    public int volume;

    /**
     * True while a playback chain is running. It stops dispatchEvent from starting a second chain,
     * and only clearState sets it back to false.
     */
    public boolean busy;

    /**
     * Pending paths in FIFO order. Index 0 is the next file, and it is removed once playFile has
     * set it up.
     */
    public ArrayList<String> playlist;

    public MediaPlayer mediaPlayer;


    public WavMediaPlayer() {
        volume = 100;
        playMode = 0;
        playlist = new ArrayList<>();
    }

    public WavMediaPlayer(int playMode) {
        volume = 100;
        this.playMode = 0;
        playlist = new ArrayList<>();
        this.playMode = playMode;
    }

    /**
     * Static accessors the anonymous listeners use to reach this instance's state.
     */
    public static int getPlayMode(WavMediaPlayer player) {
        return player.playMode;
    }

    public static void advance(WavMediaPlayer player) {
        player.playNext();
    }

    @Override
    public synchronized void dispatchEvent(String filePath, int bgmplayingVoice) {
        try {
            Logger2.log("AutoWavMediaPlayer", "addPlayMediaFile filePath:{?} mMediaPlayer:{?}", filePath, mediaPlayer == null ? null : mediaPlayer.isPlaying());
            playlist.add(filePath);
            volume = bgmplayingVoice;
            // While a file is audible, a new path only waits in the queue; the completion listener
            // will reach it.
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                return;
            }
            // busy covers the gap while a file is being prepared but not yet playing, so a second
            // call in that gap does not start a parallel chain.
            if (!busy) {
                busy = true;
                playNext();
            } else {
                return;
            }
        } catch (Exception e) {
            Logger2.log("AutoWavMediaPlayer", e.getMessage(), e);
        }
    }

    @Override
    public int getPlayState() {
        // 1 means idle and 3 means playing. An exception from isPlaying is logged and the result
        // stays 1.
        int fileAudioState = 1;
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                fileAudioState = 3;
            }
        } catch (Exception e) {
            Logger2.log("AutoWavMediaPlayer", e.getMessage(), e);
        }
        Logger2.log("AutoWavMediaPlayer", "getFilePlayStates fileAudioState={?} mPlayMode:{?}", fileAudioState, playMode);
        return fileAudioState;
    }

    @Override
    public void clearState() {
        busy = false;
        // Releasing also empties the queue, so files still waiting are dropped.
        this.releaseMediaPlayer();
    }

    private void releaseMediaPlayer() {
        Logger2.log("AutoWavMediaPlayer", "enter releaseMediaPlayer!, mediaPlayer:{?}", mediaPlayer);
        // When no player exists, the method returns before playlist.clear(), so queued paths
        // remain.
        if (mediaPlayer == null) {
            return;
        }
        try {
            playlist.clear();
            //停止后需要调用reset才能被重新使用，reset后再播放必须调用prepare
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        } catch (Throwable e) {
            Logger2.log("AutoWavMediaPlayer", e.getMessage(), e);
        } finally {
            // Nulling the player in finally makes the next playFile build a new player, even when
            // stop or release threw.
            mediaPlayer = null;
        }
    }

    /**
     * Stream type from the shared audio config, used only on the branch that does not set
     * AudioAttributes.
     */
    public int getStreamType3() {
        return AutoAudioManager.getInstance().getAudioConfigData().getStreamType();
    }

    public final void playNext() {
        Logger2.log("AutoWavMediaPlayer", "playAndSetData mPlayMode:{?}", playMode);
        try {
            // An empty queue ends the chain: clearState resets busy and frees the player.
            if (playlist.size() == 0) {
                clearState();
                return;
            }
            if (mediaPlayer != null) {
                // A player that has already played or failed must be reset to the idle state
                // before setDataSource accepts a new file.
                mediaPlayer.reset();
            }
            String path = playlist.get(0);
            playFile(path);
            // The head is removed after playFile returns. If playFile failed and clearState
            // emptied the list, remove(0) throws and the catch below calls clearState again.
            playlist.remove(0);
        } catch (Exception e) {
            Logger2.logError("AutoWavMediaPlayer", "playAndSetData:exception :", e);
            clearState();
        }
    }

    public void playFile(String filepath) {
        Logger2.log("AutoWavMediaPlayer", "playByMediaPlayer filepaht:{?}", filepath);
        if (mediaPlayer == null) {
            try {
                mediaPlayer = new MediaPlayer();
                // A new player gets AudioAttributes from buildAudioAttributes(4) when the config
                // flag is set, and the legacy stream type otherwise. A failure after construction
                // is only logged, and this player is still used.
                if (AutoAudioManager.getInstance().getAudioConfigData().isUserHighVersionAudioApi) {
                    Logger2.log("AutoWavMediaPlayer", "create MediaPlayer isUserHighVersionAudioApi ");
                    AudioAttributes audioAttributes = AutoAudioManager.getInstance().buildAudioAttributes(4);
                    mediaPlayer.setAudioAttributes(audioAttributes);
                } else {
                    int streamtype = getStreamType3();
                    Logger2.log("AutoWavMediaPlayer", "playByMediaPlayer streamtype={?}", streamtype);
                    mediaPlayer.setAudioStreamType(streamtype);
                }
            } catch (Exception e) {
                Logger2.log("AutoWavMediaPlayer", e.getMessage(), e);
            }
        }

        // The player is null here only when new MediaPlayer() itself threw.
        if (mediaPlayer == null) {
            Logger2.log("AutoWavMediaPlayer", "playByMediaPlayer mMediaPlayer init failed!!!");
            return;
        }

        applyVolume(volume);
        try {
            // Asset paths are cut to start at the first "res" and opened through the app's
            // AssetManager; for example, "/android_assets/res/raw/a.wav" becomes "res/raw/a.wav".
            // A path without "res" makes substring throw, and the catch below calls clearState.
            if (filepath.contains("android_assets")) {
                filepath = filepath.substring(filepath.indexOf("res"));
                AssetManager assetManager = JNIContext.getInstance().getContext().getAssets();
                AssetFileDescriptor fileDescriptor = assetManager.openFd(filepath);
                try {
                    mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                } finally {
                    // MediaPlayer keeps its own duplicate of the descriptor, so closing it right
                    // after setDataSource is allowed.
                    fileDescriptor.close();
                }
            } else {
                mediaPlayer.setDataSource(filepath);
            }

            // Preparation is asynchronous; playback starts only in onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) { // play data
                    Logger2.log("AutoWavMediaPlayer", "playByMediaPlayer :onPrepared");
                    mp.start();
                }
            });
            // Each finished file starts the next one through advance, and in mode 1 the listener
            // then reports state 6.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) { // play next data
                    Logger2.log("AutoWavMediaPlayer", "playByMediaPlayer :onCompletion mPlayMode:{?}", WavMediaPlayer.getPlayMode(WavMediaPlayer.this));
                    WavMediaPlayer.advance(WavMediaPlayer.this);
                    if (1 == WavMediaPlayer.getPlayMode(WavMediaPlayer.this)) {
                        AndroidAudioControl.notifyPlayStateChange(6);
                    }
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion and the chain advances only once per failed file. In mode 1 the
            // listener reports state 7. The switches below only log the what and extra codes.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger2.log("AutoWavMediaPlayer", "playByMediaPlayer :onError what:{?} mPlayMode:{?}", what, WavMediaPlayer.getPlayMode(WavMediaPlayer.this));
                    WavMediaPlayer.advance(WavMediaPlayer.this);
                    if (1 == WavMediaPlayer.getPlayMode(WavMediaPlayer.this)) {
                        AndroidAudioControl.notifyPlayStateChange(7);
                    }
                    switch (what) {
                        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_ERROR_UNKNOWN");
                            break;
                        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_ERROR_SERVER_DIED");
                            break;
                        case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                            break;
                        case MediaPlayer.MEDIA_ERROR_IO:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_ERROR_IO");
                            break;
                        case MediaPlayer.MEDIA_ERROR_MALFORMED:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_ERROR_MALFORMED");
                            break;
                        case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_ERROR_UNSUPPORTED");
                            break;
                        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_ERROR_TIMED_OUT");
                            break;
                    }
                    switch (extra) {
                        case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_INFO_BAD_INTERLEAVING");
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_INFO_METADATA_UPDATE");
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_INFO_BUFFERING_END");
                            break;
                        case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_INFO_METADATA_UPDATE");
                            break;
                        case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_INFO_NOT_SEEKABLE");
                            break;
                        case MediaPlayer.MEDIA_INFO_UNKNOWN:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_INFO_UNKNOWN");
                            break;
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_INFO_VIDEO_RENDERING_START");
                            break;
                        case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                            Logger2.log("AutoWavMediaPlayer", "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                            break;
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            Logger2.logError("AutoWavMediaPlayer", "playByMediaPlayer:exception :", e);
            clearState();
        } finally {
            Logger2.log("AutoWavMediaPlayer", "playByMediaPlayer finally:");
        }
    }

    /**
     * 设置音量
     */
    public void applyVolume(int volume) {
        try {
            // The stored percentage is scaled for both channels; for example, volume 60 gives 0.6.
            // An exception, including one from a null player, is caught and logged.
            float wavVolumePercent = this.volume / 100f;
            Logger2.log("AutoWavMediaPlayer", "setVolume:{?} wavVolumePercent:{?}", wavVolumePercent, this.volume);
            mediaPlayer.setVolume(wavVolumePercent, wavVolumePercent);
        } catch (Exception e) {
            Logger2.log("AutoWavMediaPlayer", e.getMessage(), e);
        }
    }


}
