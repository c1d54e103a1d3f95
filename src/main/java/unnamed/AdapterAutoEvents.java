package unnamed;

/**
 * The adapter module's event interfaces.
 */
public final class AdapterAutoEvents {
    private AdapterAutoEvents() {
    }

    /**
     * Told of every standard broadcast that the app sends to the head unit.
     */
    public interface BroadcastListener extends AdapterAutoEvent {
        void onSendBroadcast(BaseBroadcast broadcast);
    }
}
