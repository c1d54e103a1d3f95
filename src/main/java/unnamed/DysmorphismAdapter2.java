package unnamed;

/**
 * Adapter for head units with an irregular (cut-out) screen: whether the device has one, whether
 * the side strips are shown, their widths, and the colouring of the strips from the page in front.
 */
public interface DysmorphismAdapter2 {

    boolean isDysmorphismDevice();

    boolean isInDysmorphismState();

    int getDysmorphismLeftWidth();

    int getDysmorphismRightWidth();

    void updateDysmorphismView(DysmorphismColorProvider colorProvider);

    /**
     * Answers for a device without an irregular screen; subclasses override what their device has.
     */
    abstract class Base implements DysmorphismAdapter2 {
        @Override
        public boolean isDysmorphismDevice() {
            return false;
        }

        @Override
        public boolean isInDysmorphismState() {
            return false;
        }

        @Override
        public int getDysmorphismLeftWidth() {
            return 0;
        }

        @Override
        public int getDysmorphismRightWidth() {
            return 0;
        }

        @Override
        public void updateDysmorphismView(DysmorphismColorProvider colorProvider) {
            Logger2.debug("DysmorphismAdapter", "updateDysmorphismView provider = {?}", colorProvider);
        }
    }

    /**
     * Used while the adapter is not running: no irregular screen.
     */
    class Empty extends Base {
    }

    /**
     * The default adapter of a device interaction without its own: no irregular screen.
     */
    class Builder extends Base {
    }
}
