package unnamed;

/**
 * Channel of the JiangHuai pre-installed unit with custom id C04010268013: the CarChannelImpl
 * answers every key but the custom id.
 */
public class InteractionC04010268013 extends CarChannelImpl {

    /** A model channel: it serves as its own implementation. */
    @Override
    public CarServiceApi createRealChannelImpl() {
        return this;
    }

    @Override
    public String getStringValue(int key) {
        if (key == 15111) {
            return "C04010268013";
        }
        return super.getStringValue(key);
    }
}
