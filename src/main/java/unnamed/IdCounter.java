/*
 * Hands out increasing ints from a static counter starting at 100000.
 */
package unnamed;

public abstract class IdCounter {
    public static int sequence = 100000;

    public static ConfigEntry getNullValue() {
        return null;
    }

    public static int nextSequence() {
        return sequence++;
    }
}
