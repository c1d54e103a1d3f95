/*
 * Stores the HashMapContainer last passed to setContainer, null included, in a public field.
 */
package unnamed;

public abstract class ProviderHolder extends BaseHolder {
    public HashMapContainer container;

    public void setContainer(HashMapContainer hashMapContainer) {
        this.container = hashMapContainer;
    }
}
