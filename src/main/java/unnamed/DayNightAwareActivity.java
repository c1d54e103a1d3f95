package unnamed;

/**
 * Marks the app's main (map) activity: the one whose window the channel adjusts (system UI
 * light mode, day/night colours of the bars).
 */
public interface DayNightAwareActivity {
}
