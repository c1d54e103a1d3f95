/*
 * Mutable holder for a light level, two satellite signal figures and a moving status, with a
 * toString that lists all four values.
 */
package unnamed;

public class SensorFeature {

	public int lux;
	public int satelliteSnr0;
	public int satelliteSnr20;
	/**
	 * This field has a getter but no setter, so it can only be written directly through the public
	 * field.
	 */
	public int movingStatus;


	public int getLux() {
		return lux;
	}

	public void setLux(int lux) {
		this.lux = lux;
	}

	public int getSatelliteSnr0() {
		return satelliteSnr0;
	}

	public void setSatelliteSnr0(int satelliteSnr0) {
		this.satelliteSnr0 = satelliteSnr0;
	}

	public int getSatelliteSnr20() {
		return satelliteSnr20;
	}

	public void setSatelliteSnr20(int satelliteSnr20) {
		this.satelliteSnr20 = satelliteSnr20;
	}

	public int getMovingStatus() {
		return movingStatus;
	}

	@Override
	public String toString() {
		return "SensorFeature{" +
				"lux=" + lux +
				", satelliteSnr0=" + satelliteSnr0 +
				", satelliteSnr20=" + satelliteSnr20 +
				", movingStatus=" + movingStatus +
				'}';
	}
}
