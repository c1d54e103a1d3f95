package unnamed;

/**
 * Where the car is: latitude and longitude in degrees, the heading the car is drawn with (angle,
 * degrees) and the course over ground from the positioning (degrees).
 */
public class CarPositionInfo {
    public double latitude;
    public double longitude;
    public int angle;
    public float course;
}
