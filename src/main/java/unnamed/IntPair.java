package unnamed;

/**
 * An (int, int) pair. Equality and hash code use only the first value;
 * ordering compares the second value.
 */
public class IntPair implements Comparable {

  public int first;
  public int second;

  public IntPair(int first, int second) {
    this.first = first;
    this.second = second;

  }

  /**
   * Returns 0 when the second values are equal, so the order of ties is symmetric.
   */
  public int compareBySecond(IntPair another) {
    return Integer.compare(this.second, another.second);
  }

  @Override
  public int compareTo(Object another) {
    // Throws ClassCastException for anything other than an IntPair.
    return compareBySecond((IntPair) another);
  }

  @Override
  public boolean equals(Object another) {
    if (another instanceof IntPair) {
      IntPair anotherIntPair = (IntPair) another;
      return first == anotherIntPair.first;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return first;
  }

  @Override
  public String toString() {
    Object[] objArr = {first, second};
    return StringJoinUtils.joinArray(objArr, ",");
  }
}
