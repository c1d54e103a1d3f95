/*
 * Contract for a numeric reading that reports whether its value is usable.
 */
package unnamed;

public interface SensorSample {
	boolean isValid();

	double getValue();
}
