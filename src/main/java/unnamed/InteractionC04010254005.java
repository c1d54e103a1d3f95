package unnamed;

/**
 * Channel of the pre-installed unit with custom id C04010254005: the BasePreassembleDelegateImpl
 * answers every key but the custom id.
 */
public class InteractionC04010254005 extends BasePreassembleDelegateImpl {

    @Override
    public String getStringValue(int key) {
        if (key == 15111) {
            return "C04010254005";
        }
        return super.getStringValue(key);
    }
}
