package unnamed;

/**
 * Told when the car's position changes.
 */
public interface CarLocationObserver {
    void onCarLocalChange(CarPositionInfo info);
}
