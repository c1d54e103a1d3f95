package unnamed;

/**
 * Channel of the AutoLite head unit with custom id C08010063002: the AutoLiteChannel answers every
 * key but the custom id.
 */
public class InteractionC08010063002 extends AutoLiteChannel {

    /** This channel serves as its own implementation. */
    public CarServiceApi getRealChannel() {
        return this;
    }

    @Override
    public String getStringValue(int key) {
        if (key == 15111) {
            return "C08010063002";
        }
        return super.getStringValue(key);
    }
}
