package unnamed;

/**
 * A configuration entry; IdCounter.getNullValue gives none.
 */
public class ConfigEntry {
}
