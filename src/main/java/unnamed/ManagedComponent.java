/*
 * Abstract RequestConverter base that only stores a HashMapContainer reference, read and replaced
 * through getManager and setManager.
 */
package unnamed;

public abstract class ManagedComponent implements RequestConverter {
    public HashMapContainer manager;

    public HashMapContainer getManager() {
        return this.manager;
    }

    public void setManager(HashMapContainer manager) {
        this.manager = manager;
    }
}
