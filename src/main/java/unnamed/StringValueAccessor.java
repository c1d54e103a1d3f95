/*
 * Overrides getStringValue only to pass the key unchanged to BaseInteraction.
 */
package unnamed;

public class StringValueAccessor extends BaseInteraction {

    @Override
    public String getStringValue(int key) {
        return super.getStringValue(key);
    }
}
