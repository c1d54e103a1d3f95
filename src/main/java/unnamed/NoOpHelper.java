/*
 * Offers one static method whose empty body does nothing when called.
 */
package unnamed;

public abstract class NoOpHelper {

    public static void noOp() {
    }
}
