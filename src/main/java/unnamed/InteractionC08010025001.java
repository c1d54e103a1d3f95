package unnamed;

/**
 * Channel of the AutoLite head unit with custom id C08010025001: the AutoLiteChannel answers every
 * key but the custom id.
 */
public class InteractionC08010025001 extends AutoLiteChannel {

    @Override
    public String getStringValue(int key) {
        if (key == 15111) {
            return "C08010025001";
        }
        return super.getStringValue(key);
    }
}
