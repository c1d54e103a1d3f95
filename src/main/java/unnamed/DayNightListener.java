package unnamed;

/**
 * Told when the day or night skin is applied.
 */
public interface DayNightListener {
    void onDayNightChanged(boolean isNight);
}
