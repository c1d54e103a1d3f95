package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * H.264 video encoder fed through an input Surface: whatever is drawn on the surface is encoded;
 * subclasses drain the output. As a SurfaceProvider, getSurface sets the encoder up for the
 * configured size, prepare starts the codec and start begins drawing and encoding.
 */
public abstract class BaseEncoder implements SurfaceProvider {
    public static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    public static final int FRAME_RATE = 30;
    public static final int I_FRAME_INTERVAL = 1;

    public final Context context;
    public int width;
    public int height;
    public final ByteDataListener listener;
    public MediaCodec mediaCodec;
    public Surface surface;
    /** Encoded frames are also written to a file (debugging). */
    public boolean writeToFile = false;
    public RandomAccessFile randomAccessFile;
    /** Test frames are drawn on the surface instead of the real content. */
    public boolean isForTest = false;
    public boolean drawing = false;

    public BaseEncoder(Context context, int width, int height, ByteDataListener listener) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    /** Creates and configures the encoder for the given size and makes its input surface. */
    public void prepareEncoder(int encoderWidth, int encoderHeight) {
        this.width = encoderWidth;
        this.height = encoderHeight;
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, encoderWidth, encoderHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, encoderWidth * encoderHeight * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
        try {
            mediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            surface = mediaCodec.createInputSurface();
        } catch (IOException | RuntimeException e) {
            Logger2.error("BaseEncoder", "prepareEncoder failed", e);
            mediaCodec = null;
            surface = null;
        }
    }

    public Surface getInputSurface() {
        return surface;
    }

    /** Subclasses start the codec after this. */
    public void startMediaCodecThread() {
        Logger2.debug("BaseEncoder", "startMediaCodecThread");
    }

    /** Subclasses stop and release the codec after this. */
    public void stopMediaCodecThread() {
        Logger2.debug("BaseEncoder", "stopMediaCodecThread");
        surface = null;
    }

    public void startDrawAndEncode() {
        drawing = true;
    }

    public void stopDrawAndEncode() {
        drawing = false;
    }

    /** Every encoded frame passes here; it goes to the debug file when writeToFile is set. */
    public void handleEncodedFrame(byte[] frame) {
        if (writeToFile && randomAccessFile != null && frame != null) {
            try {
                randomAccessFile.write(frame);
            } catch (IOException e) {
                Logger2.error("BaseEncoder", "write frame failed", e);
            }
        }
    }

    @Override
    public Surface getSurface() {
        if (mediaCodec == null) {
            prepareEncoder(width, height);
        }
        return getInputSurface();
    }

    @Override
    public void prepare() {
        startMediaCodecThread();
    }

    @Override
    public void start() {
        startDrawAndEncode();
    }

    @Override
    public void stop() {
        stopDrawAndEncode();
        stopMediaCodecThread();
    }

    /** Makes the encoder of the given size ready (subclasses prepare their threads first). */
    public void prepareEncodeEnvironment(int encoderWidth, int encoderHeight) {
        prepareEncoder(encoderWidth, encoderHeight);
    }

    /** Stops the codec; a codec that was not started is left as it is. */
    public void stopCodec() {
        if (mediaCodec != null) {
            try {
                mediaCodec.stop();
            } catch (IllegalStateException e) {
                Logger2.error("BaseEncoder", "stopCodec failed", e);
            }
        }
    }

    /** Releases the codec and its input surface. */
    public void releaseCodec() {
        if (mediaCodec != null) {
            mediaCodec.release();
            mediaCodec = null;
        }
        surface = null;
    }
}
