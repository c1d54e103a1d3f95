/*
 * Static factory that creates an Android AudioFocusRequest.Builder for the given focus-gain value.
 */
package unnamed;

import android.media.AudioFocusRequest;

public abstract class AudioFocusHelper {
   public static AudioFocusRequest.Builder newFocusRequestBuilder(int focusGain) {
      return new AudioFocusRequest.Builder(focusGain);
   }
}
