package unnamed;

/**
 * Whether the car is parked or driving, as the drive-state detection last reported it. The
 * guidance page closes the parking card once the car drives on.
 */
public class ParkingState {

    /** The one state. */
    public static final class Holder {
        public static final ParkingState instance = new ParkingState();

        private Holder() {
        }
    }

    private volatile boolean driving = true;

    public void setDriving(boolean driving) {
        this.driving = driving;
    }

    public boolean isDriving() {
        return driving;
    }

    /** True when the parking card should close: the car drives (again). */
    public boolean shouldClose() {
        return driving;
    }
}
