/*
 * Checks that an object is a MediaSession.Token and returns it unchanged; null or any other type
 * throws IllegalArgumentException.
 */
package unnamed;

import android.media.session.MediaSession;

public abstract class MediaSessionTokenHelper {
    public static Object validateToken(Object token) {
        if (token instanceof MediaSession.Token) {
            return token;
        }
        throw new IllegalArgumentException("token is not a valid MediaSession.Token object");
    }
}
