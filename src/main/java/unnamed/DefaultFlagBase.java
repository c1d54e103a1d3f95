/*
 * Base for StringTripleMatcher implementations; isEnabled reports true unless overridden.
 */
package unnamed;

public abstract class DefaultFlagBase implements StringTripleMatcher {

    public boolean isEnabled() {
        return true;
    }
}
