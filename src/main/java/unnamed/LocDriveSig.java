/*
 * Plain data holder: fix type, latitude, longitude and three double arrays.
 */
package unnamed;

public class LocDriveSig {
    public int fixType;
    public double latitude;
    public double longitude;
    public double[] xValues;
    public double[] yValues;
    public double[] zValues;
}
