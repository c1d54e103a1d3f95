/*
 * A checked exception that carries another exception as its cause.
 */
package unnamed;

public class WrappedException extends Exception {
    public WrappedException(Exception exc) {
        super(exc);
    }
}
