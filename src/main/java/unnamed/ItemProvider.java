/*
 * Supplies a StringTripleMatcher for a given index.
 */
package unnamed;

public interface ItemProvider {
    StringTripleMatcher getItem(int index);
}
