package unnamed;

/**
 * The weather the map shows along the way.
 */
public class WeatherInfo {
}
