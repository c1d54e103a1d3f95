package unnamed;

/**
 * The traffic switch of the main map as the user's settings know it: Holder.syncKey is the name
 * under which the switch (1 on, 0 off) goes up with the user's synced settings.
 */
public final class MapTrafficState {
    private MapTrafficState() {
    }

    public static final class Holder {
        public static final String syncKey = "traffic";

        private Holder() {
        }
    }
}
