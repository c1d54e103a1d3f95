/*
 * Single-method interface whose implementers return a SplitScreenInfo on request.
 */
package unnamed;

public interface SplitScreenProvider {
    SplitScreenInfo getSplitScreen();
}
