package unnamed;

/**
 * Immutable pair whose members may be null. Equality compares both members through
 * ObjectUtils.isEqual.
 */
public class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        if (ObjectUtils.isEqual(pair.first, this.first) && ObjectUtils.isEqual(pair.second, this.second)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        Object obj = this.first;
        int i = 0;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode ^ i;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
