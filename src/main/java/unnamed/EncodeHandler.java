/*
 * Pulls encoded video frames out of a MediaCodec encoder on a worker thread and hands them to the
 * ByteDataListener given at construction. startDrawAndEncode starts an EncodeRunnable, whose loop
 * runs while the shared volatile running flag holds. Each pass can draw a test frame onto the
 * input surface, then drainEncoder copies every ready output buffer and, for the HAMAN_VEDIO
 * encode type, packs it with VideoPacketUtil and sends it. For that type the loop stops as soon as
 * rtpPrepared is false, so setRtpPrepared(1) must come before encoding starts. stopDrawAndEncode
 * clears the flag; the loop then exits and calls stop, which releases the codec and closes the
 * optional raw output file.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.view.Surface;

import com.autonavi.amapauto.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class EncodeHandler extends BaseEncoder {
    /**
     * Passed to dequeueOutputBuffer, which MediaCodec takes in microseconds, so 500 waits half a
     * millisecond per attempt.
     */
    public int drainTimeoutMs = 500;

    /**
     * Created in getInputSurface and filled by each dequeueOutputBuffer call, so drainEncoder
     * needs getInputSurface to have run first.
     */
    public MediaCodec.BufferInfo bufferInfo;

    public EncodeRunnable encodeRunnable;

    /**
     * Volatile because the worker thread reads it in both loops, while quit clears it from the
     * thread that calls stopDrawAndEncode.
     */
    public volatile boolean running;

    /**
     * Compared with VideoType ordinals to decide whether drained frames are packed and sent and
     * whether rtpPrepared is checked.
     */
    public int encodeType = 0;

    public int frameCounter = 0;

    public EncodeHandler(Context context, int width, int height, ByteDataListener listener) {
        super(context, width, height, listener);
        encodeType = ProtocolTypes.hamanVedioType;
    }


    /**
     * Read by the encode loop only for the HAMAN_VEDIO type; while false, the loop ends before
     * draining anything.
     */
    public boolean rtpPrepared = false;

    @Override
    public void startMediaCodecThread() {
        super.startMediaCodecThread();
        Logger2.debug("CommonEncodeHandler", "startMediaCodecThread");
        // The codec is started only after the base class has finished its part of the start-up.
        mediaCodec.start();
    }

    @Override
    public Surface getInputSurface() {
        // Each new input surface gets a fresh BufferInfo for the drain loop to fill.
        bufferInfo = new MediaCodec.BufferInfo();
        return super.getInputSurface();
    }

    @Override
    public void startDrawAndEncode() {
        super.startDrawAndEncode();
        Logger2.debug("CommonEncodeHandler", "startDrawAndEncodeThread");

        encodeRunnable = new EncodeRunnable();
        new Thread(encodeRunnable).start();
    }

    @Override
    public void stopDrawAndEncode() {
        super.stopDrawAndEncode();
        Logger2.debug("CommonEncodeHandler", "stopDrawAndEncodeThread");

        // While a worker is running, quit only clears the flag, and the worker calls stop itself
        // on exit. With no running worker nothing else would call stop, so it runs here directly.
        if (encodeRunnable != null && encodeRunnable.isRunning()) {
            encodeRunnable.quit();
            encodeRunnable = null;
        } else {
            stop();
        }
    }

    public long lastTimestamp = 0;

    @Override
    public void prepareEncoder(int encoderWidth, int encoderHeight) {
        Logger2.debug("CommonEncodeHandler", "prepareEncodeEenvironment width = " + encoderWidth + " height = " + encoderHeight);

        // Reconfiguration is skipped while a worker loop is running, because that loop is still
        // draining the current codec.
        if (encodeRunnable != null && encodeRunnable.isRunning()) {
            return;
        }
        super.prepareEncoder(encoderWidth, encoderHeight);
    }

    @Override
    public void stopMediaCodecThread() {
        super.stopMediaCodecThread();
        Logger2.debug("CommonEncodeHandler", "stopMediaCodecThread");
        try {
            if (mediaCodec != null) {
                mediaCodec.stop();
                mediaCodec.release();

                mediaCodec = null;
                Logger2.debug("CommonEncodeHandler", "Encoder stop and release");
            }
        } catch (Exception e) {
            // Even when stop or release throws, the reference is dropped, so later calls see null
            // and skip the codec.
            mediaCodec = null;
        }
    }

    public final void drainEncoder() {
        if (mediaCodec == null) {
            Logger2.debug("CommonEncodeHandler", "drainEncoder mEncoder == null");
            return;
        }

        int outputBufferIndex;
        ByteBuffer[] outputBuffers = null;
        try {
            // Fetched once up front and refreshed only when the codec reports
            // INFO_OUTPUT_BUFFERS_CHANGED.
            outputBuffers = mediaCodec.getOutputBuffers();
        } catch (IllegalStateException e) {
            Logger2.error("CommonEncodeHandler", "getOutputBuffers IllegalStateException=", e);
        }

        while (running) {
            try {
                outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, drainTimeoutMs);
                if (StateFlags.visible) {
                    Logger2.debug("CommonEncodeHandler", "drainEncoder outputBufferIndex={?}, size={?}, offset={?}",
                            outputBufferIndex, bufferInfo.size, bufferInfo.offset);
                }

                // TRY_AGAIN_LATER means no output became ready within the timeout, so this drain
                // pass ends and the run loop goes on to its sleep. A format change and other
                // negative codes are ignored, and dequeuing continues.
                if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = mediaCodec.getOutputBuffers();
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                } else if (outputBufferIndex < 0) {
                } else {

                    Logger2.debug("CommonEncodeHandler", "drainEncoder outputBufferIndex={?}, size={?}, offset={?}",
                            outputBufferIndex, bufferInfo.size, bufferInfo.offset);
                    // A zero-size buffer is released without being forwarded.
                    if (bufferInfo.size != 0) {

                        int size = bufferInfo.size;
                        byte[] encodedData = new byte[size];
                        ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                        // Position and limit bound the copy to the valid bytes. For example,
                        // offset 16 and size 1000 read indices 16 to 1015 into a 1000-byte array.
                        outputBuffer.position(bufferInfo.offset);
                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                        outputBuffer.get(encodedData, 0, bufferInfo.size);

                        // handleEncodedFrame receives the raw bytes of every frame; only the
                        // HAMAN_VEDIO type also packs and sends them.
                        handleEncodedFrame(encodedData);
                        if (VideoType.HAMAN_VEDIO.ordinal() == encodeType) {
                            byte[] data = VideoPacketUtil.pack(encodedData, listener);
                            sendEncoded(data);
                        }
                    }
                    // Every dequeued index must be handed back, or the codec runs out of output
                    // buffers. false means nothing is rendered to a surface.
                    mediaCodec.releaseOutputBuffer(outputBufferIndex, false);

                }
            } catch (IllegalStateException e) {
                // Any of these exceptions ends only this pass; the run loop calls drainEncoder
                // again on its next iteration.
                Logger2.error("CommonEncodeHandler", "IllegalStateException  =  ", e);
                break;
            } catch (IllegalArgumentException e) {
                Logger2.error("CommonEncodeHandler", "IllegalArgumentException  =  ", e);
                break;
            } catch (IndexOutOfBoundsException e) {
                Logger2.error("CommonEncodeHandler", "IndexOutOfBoundsException  =  ", e);
                break;
            } catch (BufferUnderflowException e) {
                Logger2.error("CommonEncodeHandler", "BufferUnderflowException  =  ", e);
                break;
            }
        }
    }

    public int colorIndex = 0;
    public boolean showSavedImage = false;
    public int savedImageIndex = 0;

    public final boolean drawFrame() {
        // Only a 1x1 region is requested when the canvas is locked.
        Rect surfaceDrawingBounds = new Rect(0, 0, 1, 1);
        if (surface != null) {
            Canvas canvas = surface.lockCanvas(surfaceDrawingBounds);
            if (!showSavedImage) {
                // Each call paints with the next integer read as an ARGB color, so the test
                // picture differs from frame to frame.
                colorIndex++;
                canvas.drawColor(colorIndex);

                showSavedImage = false;
            } else {
                Bitmap bitmap = loadBitmap(PathUtils.getInnerSdcardPath() + "/amapauto8/data/saved_images/debugSaveIndex_" + savedImageIndex + ".jpg");
                canvas.drawBitmap(bitmap, 0, 0, null);
                // Cycles the saved image index through 0, 1 and 2: index 2 becomes 3, which is
                // over 2, so it resets to 0.
                savedImageIndex++;
                if (savedImageIndex > 2) {
                    savedImageIndex = 0;
                }

                showSavedImage = false;
            }
            // Posting the canvas queues the drawn frame onto the encoder's input surface.
            surface.unlockCanvasAndPost(canvas);
        }

        return true;
    }

    /**
     * Decodes the file at full size as RGB_565. On any failure, including a missing file or an
     * Error such as OutOfMemoryError caught as Throwable, it prints the stack trace and returns
     * null.
     */
    public static Bitmap loadBitmap(String filepath) {
        Bitmap bitmap = null;
        long start = System.currentTimeMillis();
        try {
            filepath = FileUtils.replaceIllegalChar(filepath);
            FileInputStream fs = new FileInputStream(filepath);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inPurgeable = true;
            opts.inSampleSize = 1;
            final SoftReference<Bitmap> bmpRef = new SoftReference<Bitmap>(BitmapFactory.decodeStream(fs, null, opts));
            bitmap = bmpRef.get();
            fs.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (StateFlags.visible) {
            Logger2.debug("MapManager", "AutoWidgetProvider onReceive action_auto_bitmap pathToBitmap time = " + (end - start));
        }
        return bitmap;
    }

    /**
     * Only 1 counts as prepared; any other value, 0 included, clears the flag.
     */
    public void setRtpPrepared(int value) {
        if (value == 1) {
            rtpPrepared = true;
        } else {
            rtpPrepared = false;
        }
    }

    /**
     * The constructor sets the shared running flag, so encoding reports as active before the
     * worker thread has even started.
     */
    public class EncodeRunnable implements Runnable {
        public EncodeRunnable() {
            running = true;
        }

        public boolean isRunning() {
            return running;
        }

        public void quit() {
            running = false;
            Logger2.debug("CommonEncodeHandler", "EncodeRunnable quit");
        }

        @Override
        public void run() {
            Logger2.debug("CommonEncodeHandler", "EncodeRunnable 0 mIsRunning={?}, mIsWriteToFile={?}", running, writeToFile);
            // When writeToFile is set, any existing file is deleted, recreated empty and opened
            // for writing, and stop closes it later. Failures here are only logged, and encoding
            // continues.
            if (writeToFile) {
                File mOutFile = new File(PathUtils.getInnerSdcardPath() + "/amapautolink.264");
                try {
                    if (mOutFile.exists()) {
                        mOutFile.delete();
                    }

                    if (!mOutFile.exists()) {
                        mOutFile.createNewFile();
                    }

                    randomAccessFile = new RandomAccessFile(mOutFile, "rw");

                } catch (Exception e) {
                    Logger2.error("CommonEncodeHandler", "EncodeRunnable Exception = ", e);
                }
            }

            boolean ret;
            while (running) {
                long timeMillis = System.currentTimeMillis();
                ret = true;
                // Only in test mode is a synthetic frame drawn first; otherwise ret stays true and
                // every pass drains.
                if (isForTest) {
                    Logger2.debug("CommonEncodeHandler", "EncodeRunnable 4 mIsForTest = " + isForTest);
                    ret = drawFrame();
                }

                if (ret) {
                    if (encodeType == VideoType.HAMAN_VEDIO.ordinal()) {
                        if (!rtpPrepared) {
                            Logger2.debug("CommonEncodeHandler", "EncodeRunnable mIsRtpPrepared == false");
                            // Clearing the flag and breaking skips the drain; stop below still
                            // runs.
                            running = false;
                            break;
                        }
                        drainEncoder();
                    } else {
                        drainEncoder();
                    }
                }
                long timescale = System.currentTimeMillis() - timeMillis;
                long sleep;
                // A pass under 100 ms is followed by a 50 ms sleep, a slower one by 20 ms. For
                // example, a 30 ms pass sleeps 50 ms and a 120 ms pass sleeps 20 ms.
                if (timescale < 100) {
                    sleep = 50;
                } else {
                    sleep = 20;
                }
                try {
                    // An interrupt only cuts this sleep short; only the running flag ends the
                    // loop.
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                }
                if (StateFlags.visible) {
                    Logger2.debug("CommonEncodeHandler", "EncodeRunnable interval={?}, sleep={?}", timescale, sleep);
                }
            }
            // Runs on the worker thread once the loop ends, whether through quit or a missing RTP
            // readiness, and stops the codec and closes the file.
            stop();
        }
    }

    public final void sendEncoded(byte[] encoded) {
        // Null or empty packets are dropped, not passed to the listener.
        if (listener != null && encoded != null && encoded.length > 0) {
            listener.onDataReceived(encoded);
        }
    }

    public final void stop() {
        Logger2.debug("CommonEncodeHandler", "stop");
        stopMediaCodecThread();

        IoUtils2.closeQuietly(randomAccessFile);
    }
}
