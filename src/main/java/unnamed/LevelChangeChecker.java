package unnamed;

/**
 * Tells whether a zoom change crossed a whole map level, the step at which route lines are drawn
 * anew.
 */
public class LevelChangeChecker {
    public static boolean isChanged(double lastLevel, double level) {
        return (int) Math.floor(lastLevel) != (int) Math.floor(level);
    }
}
