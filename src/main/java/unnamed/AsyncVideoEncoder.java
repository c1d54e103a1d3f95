/*
 * Runs a MediaCodec video encoder in asynchronous callback mode on its own HandlerThread.
 * prepareEncodeEnvironment creates and starts that thread, builds the handler, then runs the base
 * setup. startMediaCodecThread registers the callback with that handler before starting the codec,
 * so it must come after the preparation step. Each output buffer is copied into a new byte array,
 * which goes to handleEncodedFrame and, if it is non-empty, to the listener, and the buffer is
 * then released. releaseCodec does the base release and then quits the thread.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.nio.ByteBuffer;

public class AsyncVideoEncoder extends BaseEncoder {
   /**
    * Built in prepareEncodeEnvironment on handlerThread's looper, and passed to setCallback so
    * that codec callbacks run on that thread.
    */
   public Handler handler;
   public HandlerThread handlerThread;
   public MediaCodec.Callback codecCallback;

   public AsyncVideoEncoder(Context context, int width, int height, ByteDataListener listener) {
      super(context, width, height, listener);
      this.codecCallback = new MediaCodec.Callback() {
         @Override
         public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            if (StateFlags.visible) {
               Logger2.log("AsnycEncodeHandler", "onError CodecException = " + e.toString());
            }

         }

         @Override
         public void onInputBufferAvailable(MediaCodec codec, int index) {
            if (StateFlags.visible) {
               Logger2.log("AsnycEncodeHandler", "onInputBufferAvailable id = " + index);
            }

         }

         @Override
         public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            if (StateFlags.visible) {
               Logger2.log("AsnycEncodeHandler", "onOutputBufferAvailable id = " + index);
            }

            // The copy below takes the bytes between the buffer's position and limit, so its
            // length is remaining() rather than info.size.
            ByteBuffer outputBuffer = AsyncVideoEncoder.this.mediaCodec.getOutputBuffer(index);
            // A null buffer or a size of 0 skips the copy, but the index is still released below.
            if (outputBuffer != null && info.size > 0) {
               int remaining = outputBuffer.remaining();
               byte[] data = new byte[remaining];
               outputBuffer.get(data);
               AsyncVideoEncoder.this.handleEncodedFrame(data);
               // handleEncodedFrame gets every copied array, while the listener is only called
               // with non-empty ones.
               if (remaining > 0) {
                  AsyncVideoEncoder.this.listener.onDataReceived(data);
               }
            }

            // Every index is returned to the codec here whether or not data was copied, with
            // render set to true; if buffers were held back, the codec would run out of output
            // buffers.
            AsyncVideoEncoder.this.mediaCodec.releaseOutputBuffer(index, true);
         }

         @Override
         public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            if (StateFlags.visible) {
               Logger2.log("AsnycEncodeHandler", "onOutputFormatChanged");
            }

         }
      };
   }

   @Override
   public void startMediaCodecThread() {
      // Registering the callback before start makes the codec push buffers to codecCallback on
      // handler's thread instead of being polled.
      this.mediaCodec.setCallback(this.codecCallback, this.handler);
      this.mediaCodec.start();
   }

   @Override
   public Surface getInputSurface() {
      return super.getInputSurface();
   }

   @Override
   public void stopCodec() {
      super.stopCodec();
   }

   @Override
   public void releaseCodec() {
      super.releaseCodec();
      if (this.handlerThread != null) {
         // quitSafely lets messages that are already due finish before the looper stops.
         this.handlerThread.quitSafely();
      }
   }

   @Override
   public void prepareEncodeEnvironment(int width, int height) {
      if (StateFlags.visible) {
         Logger2.log("AsnycEncodeHandler", "prepareEncodeEenvironment width = " + width + " height = " + height);
      }

      // An existing HandlerThread object is reused rather than replaced.
      if (this.handlerThread == null) {
         this.handlerThread = new HandlerThread("AsyncVideoEncoder");
      }

      // The thread must be started before getLooper, which returns null for a thread that is not
      // alive; the base setup then runs with the handler already in place.
      this.handlerThread.start();
      this.handler = new Handler(this.handlerThread.getLooper());
      super.prepareEncodeEnvironment(width, height);
   }
}
