package unnamed;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records group voice messages from the microphone into AMR (narrow band) files, one at a time.
 */
public class RecordEngine {
    private static final RecordEngine instance = new RecordEngine();
    public MediaRecorder recorder;

    public static RecordEngine getInstance() {
        return instance;
    }

    /**
     * Starts recording into the file; a recording still running is stopped first.
     */
    public synchronized void startRecord(String fileName) throws IOException {
        stopRecord();
        MediaRecorder mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(fileName);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            throw e;
        }
        this.recorder = mediaRecorder;
    }

    public synchronized void stopRecord() {
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder == null) {
            return;
        }
        this.recorder = null;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was captured; the recorder is still released below
        } finally {
            mediaRecorder.release();
        }
    }

    /**
     * Whether the value is an audio source the recorder can take (MediaRecorder.AudioSource).
     */
    public boolean checkParam(int audioSource) {
        return audioSource >= MediaRecorder.AudioSource.DEFAULT && audioSource <= MediaRecorder.getAudioSourceMax();
    }
}
