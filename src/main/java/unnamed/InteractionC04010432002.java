package unnamed;

/**
 * Channel of the head unit with custom id C04010432002: the DefaultBaseCommand answers every key
 * but the custom id.
 */
public class InteractionC04010432002 extends DefaultBaseCommand {

    @Override
    public String getStringValue(int key) {
        if (key == 15111) {
            return "C04010432002";
        }
        return super.getStringValue(key);
    }
}
