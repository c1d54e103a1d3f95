/*
 * Holds a raw, untyped HashMap of entries in a public field, with a plain getter and setter.
 */
package unnamed;

import java.util.HashMap;

public class ActionManager {

    public HashMap entries;

    public HashMap getEntries() {
        return entries;
    }

    public void setEntries(HashMap entries) {
        this.entries = entries;
    }
}
