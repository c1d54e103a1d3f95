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
   * Never returns 0: equal second values give -1 in both directions, so the order of ties is not
   * symmetric.
   */
  public int compareBySecond(IntPair another) {
    if (this.second > another.second) {
      return 1;
    } else {
      return -1;
    }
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
