package unnamed;

/**
 * Only delegates getStringValue to BaseInteraction, unchanged.
 */
public class StringValueAccessor extends BaseInteraction {

    @Override
    public String getStringValue(int i) {
        return super.getStringValue(i);
    }
}
