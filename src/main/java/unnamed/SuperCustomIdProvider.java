/*
 * Supplies a custom identifier string through its only method.
 */
package unnamed;

public interface SuperCustomIdProvider {
    String getSuperCustomID();
}
