/*
 * Identifies a remote media-session user, for use as a lookup key. Equality and hash both depend
 * only on the wrapped `RemoteUserInfo`, so two keys built from the same package, pid and uid
 * compare equal.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public final class RemoteUserKey implements KeyStrategy {
    public final MediaSessionManager.RemoteUserInfo userInfo;

    public RemoteUserKey(String str, int i, int i2) {
        this.userInfo = RemoteUserInfoFactory.create(str, i, i2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteUserKey)) {
            return false;
        }
        return this.userInfo.equals(((RemoteUserKey) obj).userInfo);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that `equals` compares, keeping the two consistent for
        // hash-based collections.
        return HashUtils.hashAll(this.userInfo);
    }
}
