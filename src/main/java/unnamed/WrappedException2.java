/*
 * Checked exception that carries another Exception as its cause.
 */
package unnamed;

public class WrappedException2 extends Exception {
    public WrappedException2(Exception e) {
        super(e);
    }
}
