/*
 * Holds two object references in final fields, with value equality through ObjectUtils.isEqual and
 * a hash built from both elements.
 */
package unnamed;

public class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object firstValue, Object secondValue) {
        this.first = firstValue;
        this.second = secondValue;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // A null argument fails this check and returns false.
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
        Object firstValue = this.first;
        int secondHash = 0;
        // A null element hashes as 0, the same as an element whose own hash is 0.
        int firstHash = firstValue == null ? 0 : firstValue.hashCode();
        Object secondValue = this.second;
        if (secondValue != null) {
            secondHash = secondValue.hashCode();
        }
        // XOR makes Pair(a, b) and Pair(b, a) hash alike, and a pair of two equal elements hashes
        // to 0.
        return firstHash ^ secondHash;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
