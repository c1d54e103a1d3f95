package unnamed;

/**
 * Channel of the head unit with custom id C04010021003: the DefaultBaseCommand answers every key
 * but the custom id.
 */
public class InteractionC04010021003 extends DefaultBaseCommand {

    @Override
    public String getStringValue(int key) {
        if (key == 15111) {
            return "C04010021003";
        }
        return super.getStringValue(key);
    }
}
