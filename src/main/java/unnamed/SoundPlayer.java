package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.LinkedList;

/**
 * Plays the guidance prompts (16 kHz mono 16-bit PCM from the guidance engine) one after the
 * other. While paused, prompts wait in the queue. The listener hears when the queue has run empty.
 * Nothing in the build queues a prompt yet, so the queue stays empty.
 */
public final class SoundPlayer {
    private static final int SAMPLE_RATE = 16000;
    private static SoundPlayer instance;

    /** One prompt: its PCM data. */
    public static class Sound {
        public byte[] data;
    }

    /** True while nothing waits in the queue. */
    public volatile boolean mQueueEmpty = true;
    /** The prompt being played, null between prompts. */
    public volatile Sound mCurrentSound;

    private final LinkedList<Sound> queue = new LinkedList<Sound>();
    private NaviUiListener.Observer listener;
    private boolean paused;
    private Thread worker;

    private SoundPlayer() {
    }

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public synchronized void setListener(NaviUiListener.Observer listener) {
        this.listener = listener;
    }

    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            startWorker();
        }
    }

    public boolean isPlaying() {
        return mCurrentSound != null;
    }

    private void startWorker() {
        if (paused || queue.isEmpty() || (worker != null && worker.isAlive())) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                playQueue();
            }
        }, "SoundPlayer");
        worker.start();
    }

    private void playQueue() {
        while (true) {
            Sound sound;
            synchronized (this) {
                if (paused || queue.isEmpty()) {
                    mQueueEmpty = queue.isEmpty();
                    break;
                }
                sound = queue.removeFirst();
                mQueueEmpty = queue.isEmpty();
                mCurrentSound = sound;
            }
            playPcm(sound.data);
            mCurrentSound = null;
        }
        NaviUiListener.Observer observer;
        synchronized (this) {
            observer = mQueueEmpty ? listener : null;
        }
        if (observer != null) {
            observer.onSoundQueueEmpty();
        }
    }

    private static void playPcm(byte[] data) {
        int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, data.length), AudioTrack.MODE_STATIC);
        try {
            track.write(data, 0, data.length);
            track.play();
            // Waits for the prompt to end: 2 bytes per sample.
            long millis = data.length * 1000L / (SAMPLE_RATE * 2);
            Thread.sleep(millis);
            track.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IllegalStateException e) {
            Logger.log("SoundPlayer", "play failed: {?}", e.getMessage());
        } finally {
            track.release();
        }
    }
}
