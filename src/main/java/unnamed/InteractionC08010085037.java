package unnamed;

/**
 * Channel of the AutoLite head unit with custom id C08010085037: the AutoLiteChannel answers every
 * key but the custom id.
 */
public class InteractionC08010085037 extends AutoLiteChannel {

    @Override
    public String getStringValue(int key) {
        if (key == 15111) {
            return "C08010085037";
        }
        return super.getStringValue(key);
    }
}
