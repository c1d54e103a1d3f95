/*
 * Picks a key strategy by platform level and forwards equality and hashing to it. On API 28 and
 * above it builds KeyModern, and below that KeyLegacy, both from the same alias, size and filters.
 * Two wrappers are equal exactly when their strategies are equal, and hashCode comes from that
 * same object.
 */
package unnamed;

import android.os.Build;

public final class WrapperKey {
    public KeyStrategy impl;

    public WrapperKey(String keyAlias, int size, int filters) {
        if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new KeyModern(keyAlias, size, filters);
        } else {
            this.impl = new KeyLegacy(keyAlias, size, filters);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof WrapperKey)) {
            return false;
        } else {
            return this.impl.equals(((WrapperKey) obj).impl);
        }
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }
}
