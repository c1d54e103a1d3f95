package unnamed;

/**
 * Channel of the after-market car unit with custom id C04010001362: the BaseInteraction answers
 * every key but the custom id.
 */
public class InteractionC04010001362 extends BaseInteraction {

    @Override
    public String getStringValue(int key) {
        if (key == 15111) {
            return "C04010001362";
        }
        return super.getStringValue(key);
    }
}
